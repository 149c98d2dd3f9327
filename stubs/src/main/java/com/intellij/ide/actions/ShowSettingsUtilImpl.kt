// Stand-in for the host platform's settings dialogs and the groups of settings they show: the pages registered
// as `applicationConfigurable` (and `projectConfigurable` for a project), by their `instance` class.
package com.intellij.ide.actions

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.Project

class ShowSettingsUtilImpl : ShowSettingsUtil() {
  companion object {
    @JvmStatic
    fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> {
      val tags = listOfNotNull("applicationConfigurable".takeIf { withIdeSettings }, "projectConfigurable".takeIf { project != null })
      val pages = tags.flatMap { tag -> PluginRegistry.all(tag).map { PluginRegistry.instantiate(it["instance"]!!, *listOfNotNull(project).toTypedArray()) as Configurable } }
      if (pages.isEmpty()) return emptyArray()
      return arrayOf(object : ConfigurableGroup {
        override fun getDisplayName(): String = "Settings"
        override fun getConfigurables(): Array<Configurable> = pages.toTypedArray()
      })
    }
  }
}
