package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.coroutineScope
import java.io.File
import kotlinx.coroutines.launch

/** Collects the logs of this side, and those of the other side where it can, into one zip file. */
abstract class CollectZippedLogsWithRemoteActionBase : AnAction() {
  abstract fun canCollectRemoteLogs(project: Project?): Boolean

  /** The zip file of the logs, or null when there is none. */
  abstract suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File?

  override fun actionPerformed(e: AnActionEvent) {
    // Null outside a project; both abstract calls must accept a null project.
    val project = e.dataContext.getData(CommonDataKeys.PROJECT)
    // The eternal lifetime is never terminated, so the collection goes on after the action
    // returns.
    Lifetime.Eternal.coroutineScope.launch {
      // The flag passed on is whatever canCollectRemoteLogs answers for the same project.
      val file = collectLogs(project, canCollectRemoteLogs(project))
      // With no zip file, this logs "null".
      LOG.info("Collected logs: $file")
    }
  }

  private companion object {
    private val LOG = logger<CollectZippedLogsWithRemoteActionBase>()
  }
}
