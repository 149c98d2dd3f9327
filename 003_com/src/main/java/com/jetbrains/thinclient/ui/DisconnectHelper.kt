/*
 * Tracks client connections until their lifetimes end and terminates them all on request.
 */
package com.jetbrains.thinclient.ui

import com.jetbrains.thinclient.reconnect.ClientConnection
import java.util.concurrent.CopyOnWriteArrayList

/** Ends the client's connections at once. */
object DisconnectHelper {
  private val connections = CopyOnWriteArrayList<ClientConnection>()

  fun register(connection: ClientConnection) {
    connections += connection
    connection.lifetime.onTermination { connections -= connection }
  }

  fun forceDisconnect() {
    // The list iterates over a snapshot, so connections that remove themselves on termination
    // don't disturb the loop.
    connections.forEach { it.terminate() }
  }
}
