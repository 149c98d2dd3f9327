package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.intellij.util.application

/** A settings controller that keeps the settings of the application or of [project] in its storage service. */
abstract class RdSettingsController(protected val project: Project?) : DelegatedSettingsController {
  /**
   * Subclasses choose the service; getComponentManager gives the project when there is one, or
   * else the application.
   */
  abstract fun getStorageService(): RdSettingsStorageService

  abstract fun createProjectController(project: Project): DelegatedSettingsController

  /** Where the storage service lives: the project, or the application. */
  fun getComponentManager(): ComponentManagerEx = project ?: application
}
