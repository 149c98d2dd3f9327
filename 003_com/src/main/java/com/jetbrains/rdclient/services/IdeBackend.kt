package com.jetbrains.rdclient.services

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

/** The host as a project of the front end sees it. */
class IdeBackend(private val project: Project) {
  /**
   * Read on each access, not cached, so it follows the project's current front-end session.
   */
  val protocol: IProtocol
    get() = project.frontendProjectSession.protocolModel

  companion object {
    @JvmStatic
    fun getInstance(project: Project): IdeBackend = project.service()
  }
}
