package com.jetbrains.thinclient.reconnect

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.Y.Y.Z.Y
import java.util.concurrent.ConcurrentHashMap

/** The connections of the clients by client id: [Z] registers one, [n] and [Z] mark it connected and disconnected. */
class ConnectionRegistry {
  /**
   * At most one handle per client id; a later registration replaces the earlier one.
   */
  private val connections = ConcurrentHashMap<ClientId, Y>()

  fun find(clientId: ClientId): Y? = connections[clientId]

  fun Z(clientId: ClientId, handle: Y) {
    connections[clientId] = handle
    // Two-argument remove, so when an old handle's connection ends, a newer handle under the same
    // id is kept.
    handle.connection.lifetime.onTermination { connections.remove(clientId, handle) }
  }

  fun n(handle: Y) {
    handle.isConnected = true
  }

  fun Z(handle: Y) {
    handle.isConnected = false
  }
}

/** How the client's connections are kept: in one registry. */
class ConnectionPolicy {
  private val registry = ConnectionRegistry()

  fun getConnectionRegistry(): ConnectionRegistry = registry

  companion object {
    /**
     * One policy per application, so all clients share one registry.
     */
    fun getInstance(): ConnectionPolicy = ApplicationManager.getApplication().service()
  }
}

/** What a reconnection's handshake starts from. */
object HandshakeDefaults {
  /**
   * New settings on each read, all sharing the application's registry.
   */
  val settings: HandshakeSettings get() = HandshakeSettings(ConnectionPolicy.getInstance().getConnectionRegistry())
}

/** [Z]: the registry that a reconnected transport is attached in. */
class HandshakeSettings(private val registry: ConnectionRegistry) {
  fun Z(): ConnectionRegistry = registry
}
