package com.intellij.platform.split.connection.core

/**
 * The state of a connection: connecting first, then connected, and at last closed, failed or
 * cancelled (the last three do not change any more).
 */
sealed class ConnectionState

/** Not connected yet. */
data object ConnectingState : ConnectionState()

/** Connected. */
data object ClientRole : ConnectionState()

/** Closed after it was connected, or ended before it connected. */
data object ServerRole : ConnectionState()

/** Failed with [error]. */
class ConnectionError(val error: Throwable) : ConnectionState() {
  /**
   * Not a data class: two errors are equal only as the same instance. toString shows the cause
   * instead of an identity hash.
   */
  override fun toString(): String = "ConnectionError($error)"
}

/** Cancelled by its owner. */
class CancelledState(val reason: String? = null) : ConnectionState() {
  /**
   * Shows the reason, or null when none was given.
   */
  override fun toString(): String = "CancelledState($reason)"
}
