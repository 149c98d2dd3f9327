// Stand-in for the host platform's service container with suspending lookup.
package com.intellij.openapi.components

interface ComponentManagerEx {
  fun <T> getService(serviceClass: Class<T>): T?

  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T =
    getService(serviceClass) ?: throw IllegalStateException("service ${serviceClass.name} is not registered in $this")
}
