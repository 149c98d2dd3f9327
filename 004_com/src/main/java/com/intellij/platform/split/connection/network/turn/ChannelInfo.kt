package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicReference

/** A channel bound to a peer on the TURN server; a binding lasts ten minutes unless refreshed (RFC 8656, 12). */
class ChannelInfo(val channelNumber: Char, val peerAddress: InetSocketAddress) {
  val state = AtomicReference(ChannelState.PENDING)

  /**
   * Zero until the first update. Volatile, so an update is seen on other threads.
   */
  @Volatile
  private var expiresAt = 0L

  fun updateChannelLifetimeFromNow() {
    expiresAt = System.currentTimeMillis() + CHANNEL_LIFETIME_MS
  }

  /** Whether the binding ends within the refresh margin. */
  val isRefreshRequired: Boolean
    get() = state.get() == ChannelState.ACTIVE && expiresAt - System.currentTimeMillis() < TurnClient.REFRESH_MARGIN_MS

  private companion object {
    const val CHANNEL_LIFETIME_MS = 10 * 60 * 1000L
  }
}
