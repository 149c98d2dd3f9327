// Stand-in for the host platform's tool window manager of a project: the current client's one if its
// project session has one, else the project's.
package com.intellij.openapi.wm

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

abstract class ToolWindowManager {
  abstract fun getToolWindow(id: String?): ToolWindow?

  open val toolWindowIds: Array<String> get() = emptyArray()

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager =
      ClientSessionsManager.getProjectSession(project, ClientId.current)?.getService(ToolWindowManager::class.java)
      ?: project.getService(ToolWindowManager::class.java)
      ?: throw IllegalStateException("no tool window manager in $project")
  }
}
