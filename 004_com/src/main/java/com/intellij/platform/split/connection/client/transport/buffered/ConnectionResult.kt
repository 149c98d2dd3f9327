package com.intellij.platform.split.connection.client.transport.buffered

/** How starting a transport ended. */
sealed class ConnectionResult {
  /**
   * A single object, so every successful start compares equal.
   */
  data object Connected : ConnectionResult()

  data class Failed(val error: Throwable) : ConnectionResult()
}
