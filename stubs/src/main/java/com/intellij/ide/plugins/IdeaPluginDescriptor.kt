// Stand-in for the host platform's plug-in descriptor: its content modules and the extensions each declares.
package com.intellij.ide.plugins

interface IdeaPluginDescriptor {
  /** Content module name to the extensions it declares (extension point name to implementation classes). */
  val contentModules: Map<String, Map<String, List<String>>>
}
