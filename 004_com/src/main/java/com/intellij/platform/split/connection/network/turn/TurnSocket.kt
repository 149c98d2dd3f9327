package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import java.util.concurrent.ConcurrentHashMap

/** The socket a TURN client talks through, with the channels bound on it. */
class TurnSocket(val datagramSocket: IDatagramSocketWrapper) {
  /**
   * Keyed by TURN channel number held as a Char, so a 16-bit value such as 0x4000 is a single key.
   */
  val peersByChannel = ConcurrentHashMap<Char, ChannelInfo>()
}
