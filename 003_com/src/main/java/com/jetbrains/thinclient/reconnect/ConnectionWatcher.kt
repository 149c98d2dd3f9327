package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.diagnostic.logger
import kotlinx.coroutines.CoroutineScope

/** Tells, while the client reconnects to [info], that it does. */
internal class ConnectionWatcher(info: ConnectionInfo, scope: CoroutineScope) {
  /**
   * Logs once, when the watcher is made, with the URI it reconnects to.
   */
  init {
    logger<ConnectionWatcher>().info("Reconnecting to ${info.uri}")
  }
}
