/*
 * Wraps one suspending call that connects the given server to a single socket address.
 */
package com.jetbrains.rdserver.connection

import java.net.InetSocketAddress

/** Connects [server] to [address]. */
internal class AddressConnectJob(
  private val server: RdServer,
  private val address: InetSocketAddress,
) {
  suspend fun run() {
    server.connect(address)
  }
}
