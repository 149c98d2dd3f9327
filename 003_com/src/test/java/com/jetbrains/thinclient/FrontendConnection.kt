package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.util.application
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.client.createAppSession

/** A front end connected to a host over a protocol of its own, for as long as a test needs it. */
class FrontendConnection : AutoCloseable {
  val protocol: IProtocol = IProtocol()
  val session: ClientAppSession = createAppSession(ClientId("frontend"), application, protocol)

  init {
    ClientSessionsManager.register(session)
  }

  override fun close() {
    ClientSessionsManager.unregister(session)
  }
}
