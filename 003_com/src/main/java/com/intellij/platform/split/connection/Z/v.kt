package com.intellij.platform.split.connection.Z

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.thinclient.reconnect.ClientTransport

/** How a client's transport reaches the host, for the usage statistics. */
object v {
  /**
   * Read straight from the transport; no mapping is done here.
   */
  fun Z(transport: ClientTransport): TransportType = transport.type
}
