package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId

/** The id of this thin client in its session with the host, and the one its protocol's own session uses. */
object ThinClientId {
  private val id = ClientId("ThinClient")

  /**
   * Kept apart from the client's own id, so the protocol's session is told apart from it.
   */
  val fakeProtocolId: ClientId = ClientId("ThinClientProtocol")

  fun getInstance(): ClientId = id
}
