package com.intellij.cwm.remote.reporting

import com.jetbrains.codeWithMe.peer.ClientPeerInfo
import java.util.concurrent.ConcurrentHashMap

/** The names clients go by in reports: a number, in the order they were first seen, in place of who they are. */
object ClientMonikers {
  private val monikers = ConcurrentHashMap<ClientPeerInfo, String>()

  @JvmStatic
  fun getMoniker(peerInfo: ClientPeerInfo): String = monikers.computeIfAbsent(peerInfo) { "client-${monikers.size + 1}" }
}
