/*
 * Pushes the data sharing consent to the backend of every open project each time consent is
 * written. The flag is read on the calling thread, then a later UI task fires it on each project's
 * synced settings model.
 */
package com.jetbrains.thinclient.settings

import com.intellij.ide.gdpr.DataSharingSettingsChangeListener
import com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent
import com.intellij.openapi.project.ex.ProjectManagerEx
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rdclient.services.IdeBackend

class ClientDataSharingSettingsSync : DataSharingSettingsChangeListener {
  override fun consentWritten() {
    updateSendDataSettings()
  }

  private fun updateSendDataSettings() {
    val dataSharingEnabled = UsageStatisticsPersistenceComponent.getInstance().isAllowed
    application.invokeLater {
      for (project in ProjectManagerEx.getInstanceEx().openProjects) {
        // Returning here ends the whole task, not just this project; with no open projects the
        // check never runs.
        if (!FrontendProcessInfo.isController()) return@invokeLater
        val model = IdeBackend.getInstance(project).protocol.syncedSettingsModel
        model.dataSharingEnabled.fire(dataSharingEnabled)
      }
    }
  }
}
