package com.intellij.platform.split.connection.Y.Y.Z

import com.intellij.platform.split.connection.Y.Y.L

/** The handle of a client's connection in the registry of connections; [isConnected] while its wire is. */
class Y(val connection: L) {
  /**
   * Volatile, read and written from different threads without a lock. It starts false.
   */
  @Volatile
  var isConnected: Boolean = false
}
