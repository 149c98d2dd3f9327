package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.ConfigImportHelper
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** Once a project is open on the front end, tells the user if the settings were imported at the first start. */
internal class ThinClientStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    ThinClientStartupActivityExecute3(project, this)()
  }

  fun notifyAboutImportedConfigs(project: Project) {
    // Nothing is shown when no config was imported.
    if (!ConfigImportHelper.isConfigImported()) return
    // The title is empty, so the notification shows only the message text.
    Notification(NOTIFICATION_GROUP, "", PlatformFrontendSplitBundle.message("notification.configs.imported"),
                 NotificationType.INFORMATION).notify(project)
  }

  private companion object {
    /**
     * The notification group this notice is filed under.
     */
    const val NOTIFICATION_GROUP = "ThinClient"
  }
}
