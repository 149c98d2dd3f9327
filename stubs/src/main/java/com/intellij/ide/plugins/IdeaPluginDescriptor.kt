// Stand-in for the host platform's plug-in descriptor: its id, and its content modules with the extensions each declares.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId

interface IdeaPluginDescriptor {
  fun getPluginId(): PluginId

  fun getProductCode(): String? = null

  /** Content module name to the extensions it declares (extension point name to implementation classes). */
  val contentModules: Map<String, Map<String, List<String>>>
    get() = emptyMap()
}
