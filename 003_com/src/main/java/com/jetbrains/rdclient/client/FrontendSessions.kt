package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.rd.framework.IProtocol

/**
 * The key is private to this file, and createAppSession is the only code that sets it, so it marks
 * a session connected to a host.
 */
private val PROTOCOL = Key.create<IProtocol>("rdclient.protocol")

/** The protocol of the front end's connection to the host. */
val ClientAppSession.protocol: IProtocol
  get() = getUserData(PROTOCOL) ?: throw IllegalStateException("$this is not connected to a host")

/** Creates the front end's session of the host's application, talking over [protocol]. */
@Suppress("UNUSED_PARAMETER")
fun createAppSession(clientId: ClientId, application: Application, protocol: IProtocol): ClientAppSession =
  ClientAppSession(clientId, if (FrontendProcessInfo.isGuest()) ClientType.GUEST else ClientType.CONTROLLER).also {
    // Without this, protocol throws for the session and getFrontendSessionOrNull skips it. With
    // several such sessions, the manager's order decides which one is found first.
    it.putUserData(PROTOCOL, protocol)
    // Marks the session as the front end's own.
    it.putUserData(FrontendProcessInfo.FRONTEND_SESSION, true)
  }

/** The registered session that connects the front end to a host, if there is one. */
@Suppress("UNUSED_PARAMETER")
fun getFrontendSessionOrNull(application: Application): ClientAppSession? =
  ClientSessionsManager.getAppSessions(ClientKind.ALL).firstOrNull { it.getUserData(PROTOCOL) != null }

/** The front end's session in this project. */
val Project.frontendProjectSession: ClientProjectSession
  get() = getFrontendSessionOrNull(application)?.projectSessions?.firstOrNull { it.project === this }
          ?: throw IllegalStateException("$this has no front-end session")

/** The protocol that carries this project session's models. */
val ClientProjectSession.protocolModel: IProtocol
  get() = appSession.protocol
