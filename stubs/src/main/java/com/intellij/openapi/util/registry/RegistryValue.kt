// Stand-in for the host platform's registry value: a string read from system properties, with listeners.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.awt.Color
import java.util.concurrent.CopyOnWriteArrayList

class RegistryValue internal constructor(val key: String) {
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  fun asString(): String? = System.getProperty(key)

  fun asBoolean(): Boolean = asString().toBoolean()

  fun asInteger(): Int = asString()?.trim()?.toIntOrNull() ?: 0

  /** The value as an RGB colour (`rrggbb`, with or without `#`), or [default]. */
  fun asColor(default: Color?): Color? =
    asString()?.trim()?.removePrefix("#")?.toIntOrNull(16)?.let { Color(it) } ?: default

  fun setValue(value: String) {
    System.setProperty(key, value)
    listeners.forEach { it.afterValueChanged(this) }
  }

  fun addListener(listener: RegistryValueListener, parent: Disposable) {
    listeners += listener
    Disposer.register(parent) { listeners -= listener }
  }
}
