// Stand-in for the host platform's registry of internal settings: values come from system properties.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic
  fun `is`(key: String): Boolean = System.getProperty(key)?.toBoolean() ?: false

  @JvmStatic
  fun stringValue(key: String): String = System.getProperty(key) ?: ""
}
