package com.jetbrains.thinclient.connection.handler

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Reacts to the states of the thin client's connection; [closeConnection] ends it. */
abstract class ConnectionStateHandler(protected val scope: CoroutineScope) {
  /** The exit code that the connection was closed with; none while it is open. */
  @Volatile
  var closedWithExitCode: Int? = null
    /**
     * Set only by closeConnection.
     */
    private set

  protected abstract suspend fun handleConnectionState(state: ConnectionStateKind)

  protected abstract suspend fun handleExit(exitCode: Int, message: String?)

  suspend fun processConnectionState(state: ConnectionStateKind) = handleConnectionState(state)

  /** Ends the connection, and the work it runs, with [exitCode]. */
  protected fun closeConnection(exitCode: Int) {
    // Recorded before cancelling, so code that reacts to the cancellation can already read the
    // exit code.
    closedWithExitCode = exitCode
    // Cancels the whole scope, which stops all work launched in it.
    scope.cancel("connection closed with exit code $exitCode")
  }
}
