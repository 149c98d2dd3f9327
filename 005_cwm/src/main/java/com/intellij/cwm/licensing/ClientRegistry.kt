package com.intellij.cwm.licensing

import com.jetbrains.codeWithMe.session.ClientContext
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The clients connected through the relay, each with the peer address it is reached at, for as long as its connection lives. */
class ClientRegistry {
  private val clients = ConcurrentHashMap<ClientContext, InetSocketAddress>()
  /**
   * getAndUpdate hands out the old value, so 0x4FFF is given once and then the counter wraps to
   * 0x4000: 4096 numbers cycle.
   */
  private val channels = AtomicInteger(FIRST_CHANNEL)

  fun register(lifetime: Lifetime, client: ClientContext, address: InetSocketAddress) {
    clients[client] = address
    // The two-argument remove drops only this entry. If the client registered again with another
    // address, the newer entry stays.
    lifetime.onTermination { clients.remove(client, address) }
  }

  fun addressOf(client: ClientContext): InetSocketAddress? = clients[client]

  /** A TURN channel number in the valid range (RFC 8656: 0x4000 through 0x4FFF), cycling back to the first once all are used. */
  fun nextChannel(): Char = channels.getAndUpdate { if (it >= LAST_CHANNEL) FIRST_CHANNEL else it + 1 }.toChar()

  private companion object {
    const val FIRST_CHANNEL = 0x4000
    const val LAST_CHANNEL = 0x4FFF
  }
}
