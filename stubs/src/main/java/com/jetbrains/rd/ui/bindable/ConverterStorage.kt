// Stand-in for the rd UI's per-session store of the Swing components that a client has as controls,
// by the ids the client knows them under.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage {
  private val ids = ConcurrentHashMap<Component, Int>()
  private val components = ConcurrentHashMap<Int, Component>()

  /** Keeps [component] as the host side of [model] while [lifetime] lives; the model's data id is its id. */
  fun storeComponent(component: Component, model: BeControl, lifetime: Lifetime) {
    val id = model.dataId.valueOrNull ?: nextId.incrementAndGet().also { model.dataId.set(it) }
    ids[component] = id
    components[id] = component
    lifetime.onTermination {
      ids.remove(component)
      components.remove(id)
    }
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  companion object {
    private val nextId = AtomicInteger()

    @JvmStatic
    fun getInstance(session: ClientAppSession): ConverterStorage = session.getService(ConverterStorage::class.java)!!

    /** The id under which the client of [session] has [component], if it has it. */
    @JvmStatic
    fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      component?.let { getInstance(session).ids[it] }
  }
}
