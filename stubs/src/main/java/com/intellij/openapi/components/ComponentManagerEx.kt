// Stand-in for the host platform's service container with suspending lookups.
package com.intellij.openapi.components

interface ComponentManagerEx {
  fun <T> getService(serviceClass: Class<T>): T?

  suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    getService(keyClass) ?: throw IllegalStateException("service ${keyClass.name} is not registered")
}
