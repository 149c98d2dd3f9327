package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.client.transport.buffered.ConnectionResult

// Starts a connection through the owner's starter and waits for its result.
internal class ConnectionAwaiter(private val owner: TransportInfo) {
  suspend fun await(): ConnectionResult {
    return owner.starter.start()
  }
}
