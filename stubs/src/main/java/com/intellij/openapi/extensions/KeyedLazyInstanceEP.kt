// Stand-in for the host platform's keyed extension bean: a key and the class created on first use.
package com.intellij.openapi.extensions

import com.intellij.idea.PluginRegistry

class KeyedLazyInstanceEP<T : Any>(val key: String, val implementationClass: String) {
  @Suppress("UNCHECKED_CAST")
  val instance: T by lazy { PluginRegistry.instantiate(implementationClass) as T }
}
