// Stand-in for the host platform's registry of advanced settings: values come from system properties.
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()

  @JvmStatic
  fun get(key: String): RegistryValue = values.computeIfAbsent(key, ::RegistryValue)

  /**
   * Unset keys read false here; the platform throws for undefined keys.
   */
  @JvmStatic
  fun `is`(key: String): Boolean = get(key).asBoolean()

  @JvmStatic
  fun `is`(key: String, defaultValue: Boolean): Boolean = get(key).asString()?.toBoolean() ?: defaultValue

  @JvmStatic
  fun stringValue(key: String): String = get(key).asString() ?: ""

  @JvmStatic
  fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (get(key).asString()?.trim()?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)
}
