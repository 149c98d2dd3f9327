package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.util.application
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdserver.core.protocol as hostProtocol

/** A front end connected to a host over a protocol of its own, for as long as a test needs it. */
class FrontendConnection : AutoCloseable {
  val protocol: IProtocol = IProtocol()
  val session: ClientAppSession = createAppSession(ClientId("frontend"), application, protocol)

  /**
   * Lazy so a test that never touches host registers no host session, and close unregisters one
   * only if it was made.
   */
  private val hostSession = lazy { ClientAppSession(ClientId("host"), ClientType.GUEST).also { it.hostProtocol = protocol; ClientSessionsManager.register(it) } }

  /** The host's session of this client, on the same protocol, registered on first use: the host's services answer the client. */
  val host: ClientAppSession by hostSession

  init {
    // Registered on construction and undone by close, so wrap each connection in use {} to keep
    // sessions from reaching later tests.
    ClientSessionsManager.register(session)
  }

  override fun close() {
    ClientSessionsManager.unregister(session)
    if (hostSession.isInitialized()) ClientSessionsManager.unregister(host)
  }
}
