/*
 * Sends the usage statistics consent state to the backend once per opened project, and only in the
 * controller process. The consent flag is read right away, then a UI task tied to the project's
 * lifetime fires it on the backend protocol's synced settings model.
 */
package com.jetbrains.thinclient.settings

import com.intellij.internal.statistic.persistence.UsageStatisticsPersistenceComponent
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.jetbrains.codeWithMe.model.syncedSettingsModel
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rdclient.services.IdeBackend

/**
 * Sends the current data sharing consent to the backend when a project is opened on the controller
 */
class ClientDataSharingInitialSync : ProjectActivity {
    override suspend fun execute(project: Project) {
        // Outside the controller nothing is read or sent.
        if (!FrontendProcessInfo.isController()) return

        // Captured before launching, so the UI task fires the value seen at startup.
        val dataSharingEnabled = UsageStatisticsPersistenceComponent.getInstance().isAllowed
        project.lifetime.launchOnUi {
            val model = IdeBackend.getInstance(project).protocol.syncedSettingsModel
            model.dataSharingEnabled.fire(dataSharingEnabled)
        }
    }
}
