package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.reconnect.ConnectionInfo
import com.jetbrains.thinclient.session.ConnectionSession
import com.jetbrains.thinclient.session.StateWatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.StateFlow

/** Keeps [session] following the links of [urlFlow]; when it fails, the loop is over. */
internal suspend fun trackConnection(loop: LinkConnectionLoop, urlFlow: StateFlow<ConnectionInfo>, session: ConnectionSession) {
  try {
    StateWatcher(urlFlow, session).watch()
  }
  catch (e: CancellationException) {
    // Cancellation is passed on, never taken for a failed connection.
    throw e
  }
  catch (e: Exception) {
    // Any other failure ends the whole loop, not just this session.
    LinkConnectionLoop.logger.warn("The connection failed", e)
    loop.terminate()
  }
}
