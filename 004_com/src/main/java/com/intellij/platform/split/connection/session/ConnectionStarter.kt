package com.intellij.platform.split.connection.session

import com.intellij.platform.split.connection.core.buffered.frames.ConnectionResult
import com.intellij.platform.split.connection.core.buffered.frames.Frame

/** The session of a transport: starts it, then carries its frames. */
interface ConnectionStarter {
  /**
   * This result type is not the ConnectionResult that receive returns; the two come from different
   * packages.
   */
  suspend fun start(): com.intellij.platform.split.connection.client.transport.buffered.ConnectionResult

  fun isConnected(): Boolean

  fun send(frame: Frame)

  /**
   * Suspends until the session yields its next result.
   */
  suspend fun receive(): ConnectionResult
}
