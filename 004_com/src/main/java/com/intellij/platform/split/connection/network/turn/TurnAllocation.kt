package com.intellij.platform.split.connection.network.turn

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.TransportAddress

/** A relayed address allocated on the TURN server; its lifetime ends when it is released or expires. */
class TurnAllocation(val relayedAddress: TransportAddress, lifetimeSeconds: Int, private val definition: LifetimeDefinition) {
  /**
   * Long math: lifetimeSeconds * 1000 as an Int would overflow after about 24 days.
   */
  @Volatile
  private var expiresAt = System.currentTimeMillis() + lifetimeSeconds * 1000L

  val lifetime get() = definition.lifetime

  /**
   * For a 600 s lifetime this turns true after 540 s, and stays true once expired.
   */
  val isRefreshRequired: Boolean get() = expiresAt - System.currentTimeMillis() < TurnClient.REFRESH_MARGIN_MS

  fun refreshed(lifetimeSeconds: Int) {
    // A lifetime of 0 ends the allocation (RFC 8656), so its lifetime is terminated.
    if (lifetimeSeconds == 0) definition.terminate() else expiresAt = System.currentTimeMillis() + lifetimeSeconds * 1000L
  }
}
