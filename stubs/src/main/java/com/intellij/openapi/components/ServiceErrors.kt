// Stand-in for the host platform's error for a required service that is not registered.
package com.intellij.openapi.components

fun serviceNotFoundError(componentManager: ComponentManager, serviceClass: Class<*>): Throwable =
  IllegalStateException("service ${serviceClass.name} is not registered in $componentManager")
