package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.core.ServerRole
import kotlinx.coroutines.CoroutineScope

// Runs the connection loop and marks the connection as disconnected once it ends, however it ends.
internal class DisconnectCoroutine(private val connection: SocketConnection) :
  suspend (CoroutineScope) -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    try {
      SocketConnection.connectLoopEntry(connection)
    } finally {
      connection.connected.updateValue(ServerRole)
    }
  }
}
