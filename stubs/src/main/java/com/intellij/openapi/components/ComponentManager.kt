// Stand-in for the host platform's service container: a service is created from its registration
// on first lookup and kept.
package com.intellij.openapi.components

import com.intellij.idea.PluginRegistry
import java.util.concurrent.ConcurrentHashMap

abstract class ComponentManager(private val serviceTag: String) {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  open fun <T> getService(serviceClass: Class<T>): T? {
    @Suppress("UNCHECKED_CAST")
    return services[serviceClass] as T? ?: synchronized(services) {
      services[serviceClass]?.let { return it as T }
      val reg = PluginRegistry.all(serviceTag).firstOrNull {
        (it["serviceInterface"] ?: it["serviceImplementation"]) == serviceClass.name
      } ?: return null
      val created = PluginRegistry.instantiate(reg["serviceImplementation"]!!, this)
      services[serviceClass] = created
      created as T
    }
  }
}

/** The error the host raises when a required service is not registered. */
fun serviceNotFoundError(componentManager: ComponentManager, serviceClass: Class<*>): Throwable =
  IllegalStateException("service ${serviceClass.name} is not registered in $componentManager")
