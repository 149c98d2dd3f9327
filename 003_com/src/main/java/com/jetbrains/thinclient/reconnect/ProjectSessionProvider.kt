package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

/** The protocol of the front end's session in a project, which carries the project's models. */
object ProjectSessionProvider {
  /**
   * Nothing is cached. Each call reads the project's front-end session anew.
   */
  fun getSession(project: Project): IProtocol = project.frontendProjectSession.protocolModel
}
