package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** A creator of transports of one type; [connect] gives null when it can't connect. */
interface Connection {
  val name: String

  /**
   * getCreatorsByType picks creators by this.
   */
  val transportType: TransportType

  suspend fun connect(lifetime: Lifetime): ConnectionSlot?
}
