package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.reactive.ViewableList

/** The ports forwarded for one client. */
interface PerClientPortForwardingManager {
  val ports: List<ForwardedPort>

  companion object {
    // Fails with IllegalStateException when the session has no such service.
    @JvmStatic
    fun getInstance(session: ClientAppSession): PerClientPortForwardingManager =
      session.getService(PerClientPortForwardingManager::class.java) ?: error("no port forwarding for $session")
  }
}

/** The ports forwarded for a client session (a service of each remote client's session). */
class ClientPortForwardingManager : PerClientPortForwardingManager {
  /**
   * A viewable list, so listeners can follow ports being added and removed.
   */
  override val ports: ViewableList<ForwardedPort> = ViewableList()
}
