package com.jetbrains.thinclient.reconnect

import kotlinx.coroutines.flow.StateFlow

/** Follows the link of [manager]'s connection: every new one is logged. */
internal class MonitorConnectionInfoScope(private val manager: ReconnectManager, private val flow: StateFlow<ConnectionInfo?>) {
  suspend fun monitorConnectionInfo() {
    // Collecting a StateFlow never ends by itself, so this runs until the caller is cancelled.
    // Null values are skipped.
    flow.collect { info ->
      if (info != null) ReconnectManager.logger.info("Link of ${manager.getConnection()}: ${info.uri}")
    }
  }
}
