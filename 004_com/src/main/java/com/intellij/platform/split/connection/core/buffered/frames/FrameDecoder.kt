/*
 * Reads a frame in the layout that Frame.buffer writes: one type byte, then the int fields, then
 * any payload; an unknown type byte throws FrameException.
 */
package com.intellij.platform.split.connection.core.buffered.frames

import java.nio.ByteBuffer

/** Reads a frame back from its encoded form ([Frame.buffer]). */
object FrameDecoder {
  fun decode(buffer: ByteBuffer): Frame {
    return when (val type = buffer.get()) {
      DATA -> {
        val sequence = buffer.getInt()
        val confirmed = buffer.getInt()
        // A data frame's payload is every byte left after its two ints, so the buffer must end
        // where the frame ends.
        DataFrame(sequence, confirmed, ByteArray(buffer.remaining()).also { buffer.get(it) })
      }
      HEARTBEAT -> HeartbeatFrame
      SEQUENCE -> SequenceFrame(buffer.getInt())
      RESEND -> ResendFrame(buffer.getInt())
      else -> throw FrameException("unknown frame type $type")
    }
  }
}
