package com.jetbrains.thinclient.session

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.reconnect.ConnectionInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class StateWatcher(
  private val flow: StateFlow<ConnectionInfo>,
  private val session: ConnectionSession
) {
  suspend fun watch() {
    val definition = LifetimeDefinition()
    try {
      val lifetime = definition.lifetime
      // Watching never completes normally, so the lifetime ends only when it fails or is cancelled
      coroutineScope {
        watchState(lifetime, flow, session)
      }
    } catch (e: Throwable) {
      definition.terminate()
      throw e
    }
  }
}
