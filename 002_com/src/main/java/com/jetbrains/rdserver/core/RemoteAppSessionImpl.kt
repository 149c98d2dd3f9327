package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.SessionBootstrap

/** The application session of a client connected over the network, for as long as [lifetime] lives. */
class RemoteAppSessionImpl(clientId: ClientId, type: ClientType, val lifetime: LifetimeDefinition) : ClientAppSession(clientId, type) {
  /** The client's session in [project] is a remote one, on the project's solution. */
  override fun createProjectSession(project: Project) = SessionBootstrap.start(this, lifetime, project)
}
