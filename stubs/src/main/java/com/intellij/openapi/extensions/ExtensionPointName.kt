// Stand-in for the host platform's extension point: its extensions are the `implementation` classes of
// the plugin.xml elements whose tag is the point's short name, created once.
package com.intellij.openapi.extensions

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.project.Project

open class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> by lazy {
    PluginRegistry.all(name.substringAfterLast('.')).mapNotNull { it["implementation"] }.map { PluginRegistry.instantiate(it) as T }
  }

  fun getExtensions(project: Project?): List<T> = extensionList

  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
