// Stand-in for the host platform's declaration of a tool window: its id and factory class.
package com.intellij.openapi.wm

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.extensions.ExtensionPointName

class ToolWindowEP(val id: String, val factoryClass: String?) {
  fun getToolWindowFactory(): ToolWindowFactory? = factoryClass?.let { PluginRegistry.instantiate(it) as ToolWindowFactory }

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName("com.intellij.toolWindow") { r -> ToolWindowEP(r["id"] ?: "", r["factoryClass"]) }
  }
}
