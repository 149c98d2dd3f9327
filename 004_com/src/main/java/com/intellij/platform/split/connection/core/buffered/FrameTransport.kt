package com.intellij.platform.split.connection.core.buffered

import com.intellij.platform.split.connection.core.buffered.frames.ConnectionResult
import com.intellij.platform.split.connection.core.buffered.frames.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/** A connection that carries frames: written with [send], read with [receive] or by subscription. */
interface FrameTransport {
  fun send(frame: Frame)

  /**
   * handler gets only the frames for which filter is true, until lifetime ends.
   */
  fun subscribe(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit)

  fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  fun close()

  /**
   * Only handshake frames (ConnectionResult) come back from here.
   */
  suspend fun receive(): ConnectionResult

  fun start()
}
