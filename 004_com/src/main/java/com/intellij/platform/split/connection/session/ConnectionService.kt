package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.core.ConnectionSlot

/** A connection whose state can be watched. */
interface ConnectionService {
  /**
   * The slot that reports whether this connection is currently up.
   */
  val connected: ConnectionSlot
}
