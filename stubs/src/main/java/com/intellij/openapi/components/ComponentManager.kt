// Stand-in for the host platform's service container: a service is created from its registration
// on first lookup and kept.
package com.intellij.openapi.components

import com.intellij.idea.PluginRegistry
import com.intellij.idea.Registration
import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap

abstract class ComponentManager(private val serviceTag: String) : ComponentManagerEx {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  /** Whether a registration under the tag belongs to this container (client sessions take those naming a client kind). */
  protected open fun accepts(registration: Registration): Boolean = true

  /** The scope given to the services made here, where the container has one (a client session's ends with it). */
  protected open val serviceScope: CoroutineScope? get() = null

  override fun <T> getService(serviceClass: Class<T>): T? {
    @Suppress("UNCHECKED_CAST")
    return services[serviceClass] as T? ?: synchronized(services) {
      services[serviceClass]?.let { return it as T }
      val reg = PluginRegistry.all(serviceTag).firstOrNull {
        (it["serviceInterface"] ?: it["serviceImplementation"]) == serviceClass.name && accepts(it)
      } ?: return null
      val created = PluginRegistry.instantiate(reg["serviceImplementation"]!!, this, *listOfNotNull(serviceScope).toTypedArray())
      services[serviceClass] = created
      created as T
    }
  }

  /** Creates the services registered here with `preload="true"` (they work by being created); one that fails is logged. */
  fun preloadServices() {
    for (reg in PluginRegistry.all(serviceTag).filter { it["preload"] == "true" && accepts(it) }) {
      try {
        getService(Class.forName(reg["serviceInterface"] ?: reg["serviceImplementation"], true, javaClass.classLoader))
      }
      catch (e: Throwable) {
        Logger.getInstance(ComponentManager::class.java).error("service ${reg["serviceImplementation"]} failed", e)
      }
    }
  }

  /** Disposes the services made here that are disposable, as the container ends. */
  fun disposeServices() = services.values.filterIsInstance<com.intellij.openapi.Disposable>().forEach(com.intellij.openapi.util.Disposer::dispose)
}
