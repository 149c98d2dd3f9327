/*
 * Runs a caller-supplied connect loop in a coroutine and exposes its state through connected.
 * start launches the coroutine in the given scope, and the returned Job controls it. Inside, the
 * connection and the new coroutine's scope are handed to DisconnectCoroutine. connectLoop is
 * private, so other code in the module reaches it only through the internal connectLoopEntry.
 */
package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.core.ConnectionSlot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A connection that runs [connectLoop] and is disconnected once the loop ends. */
class SocketConnection(private val connectLoop: suspend (SocketConnection) -> Unit) : ConnectionService {
  override val connected: ConnectionSlot = ConnectionSlot()

  /**
   * this@SocketConnection is needed because inside launch a bare this is the coroutine's scope,
   * which is passed as the second argument.
   */
  fun start(scope: CoroutineScope): Job = scope.launch { DisconnectCoroutine(this@SocketConnection)(this) }

  companion object {
    internal suspend fun connectLoopEntry(connection: SocketConnection) = connection.connectLoop(connection)
  }
}
