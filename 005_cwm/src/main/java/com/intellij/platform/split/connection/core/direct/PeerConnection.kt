package com.intellij.platform.split.connection.core.direct

import com.intellij.platform.split.connection.core.SplitConnection

/** A direct connection to a peer, with the handshake that opened it. */
interface PeerConnection : SplitConnection {
  /**
   * Null when there is no handshake.
   */
  fun getHandshake(): PeerHandshake?
}

/** What the peer told about itself when the connection opened. */
interface PeerHandshake {
  fun getPeerInfo(): Any?
}
