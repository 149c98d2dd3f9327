package com.intellij.platform.split.connection.core

import com.intellij.platform.split.connection.core.transport.info.TransportInfo
import com.jetbrains.rd.util.reactive.IPropertyView

/** A connection between host and client: its state, and the transport it runs on once there is one. */
interface SplitConnection {
  /**
   * A read-only view; the state is changed elsewhere.
   */
  fun getState(): IPropertyView<ConnectionState>

  /**
   * Null until the connection runs on a transport.
   */
  fun getTransportInfo(): TransportInfo?
}

/** A connection that has ended: the connection layer's closed state. */
typealias ClosedConnectionState = ServerRole
