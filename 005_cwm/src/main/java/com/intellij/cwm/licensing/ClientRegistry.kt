package com.intellij.cwm.licensing

import com.jetbrains.codeWithMe.session.ClientContext
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The clients connected through the relay, each with the peer address it is reached at, for as long as its connection lives. */
class ClientRegistry {
  private val clients = ConcurrentHashMap<ClientContext, InetSocketAddress>()
  private val channels = AtomicInteger(FIRST_CHANNEL)

  fun register(lifetime: Lifetime, client: ClientContext, address: InetSocketAddress) {
    clients[client] = address
    lifetime.onTermination { clients.remove(client, address) }
  }

  fun addressOf(client: ClientContext): InetSocketAddress? = clients[client]

  /** A TURN channel number not handed out before (RFC 8656: from 0x4000). */
  fun nextChannel(): Char = channels.getAndIncrement().toChar()

  private companion object {
    const val FIRST_CHANNEL = 0x4000
  }
}
