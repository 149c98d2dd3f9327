// Stand-in for the host platform's settings dialogs: with no screen, showing one logs what it would show.
package com.intellij.openapi.options

import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

interface ConfigurableGroup {
  fun getDisplayName(): String

  fun getConfigurables(): Array<Configurable>
}

open class ShowSettingsUtil {
  private val logger = Logger.getInstance(ShowSettingsUtil::class.java)

  /** Returns whether the settings were changed: never, with no screen. */
  fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    logger.info("settings of ${configurable.javaClass.name} for $project")
    return false
  }

  fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    logger.info("settings dialog for $project, ${groups.size} groups")
  }

  companion object {
    private val instance = ShowSettingsUtilImpl()

    @JvmStatic
    fun getInstance(): ShowSettingsUtil = instance
  }
}
