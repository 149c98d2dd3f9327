/*
 * Defines the client action that collects zipped logs together with remote logs: it always reports
 * that remote logs can be collected and routes collection to collectLogsFromClient with the
 * client-logs flag passed on unchanged, while update only changes the icon.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CollectZippedLogsWithRemoteActionBase
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.io.File

internal class ClientCollectZippedLogsWithRemoteAction : CollectZippedLogsWithRemoteActionBase(), DumbAware {
  /**
   * Update runs on a background thread; it reads only the event place and presentation.
   */
  override fun getActionUpdateThread() = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) {
    // The preview icon is only set when shown in the unattended host menu.
    if (e.place != UnattendedHostMenuLabelAction.ACTION_PLACE) {
      return
    }

    // The icon is set on a clone, then all of the clone's state is copied back into the event's
    // presentation.
    val presentation = e.presentation.clone()
    presentation.icon = AllIcons.Actions.Preview
    e.presentation.copyFrom(presentation)
  }

  override fun canCollectRemoteLogs(project: Project?): Boolean {
    return true
  }

  override suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File? {
    return collectLogsFromClient(project, collectClientLogs)
  }
}
