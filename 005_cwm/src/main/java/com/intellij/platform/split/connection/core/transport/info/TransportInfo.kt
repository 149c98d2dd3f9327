package com.intellij.platform.split.connection.core.transport.info

import com.intellij.platform.split.connection.TransportType

/** The transport a connection runs on. */
interface TransportInfo {
  /**
   * ServerConnectionManager.getClientInfo is looked up by this transport info.
   */
  fun getTransportType(): TransportType
}
