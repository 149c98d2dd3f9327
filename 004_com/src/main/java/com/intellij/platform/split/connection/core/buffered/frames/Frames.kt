package com.intellij.platform.split.connection.core.buffered.frames

import java.nio.ByteBuffer

/** One message of a frame connection; [buffer] is its encoded form, read by [FrameDecoder]. */
sealed class Frame {
  protected abstract val type: Byte

  protected open fun fields(): IntArray = IntArray(0)

  protected open fun payload(): ByteArray = ByteArray(0)

  val buffer: ByteBuffer
    get() {
      val fields = fields()
      val payload = payload()
      // Size example: a DataFrame of 10 bytes is 1 + 4*2 + 10 = 19. A HeartbeatFrame is the type
      // byte alone.
      return ByteBuffer.allocate(1 + 4 * fields.size + payload.size).apply {
        put(type)
        fields.forEach { putInt(it) }
        put(payload)
        // Rewinds to position 0 so the reader starts at the type byte. Each read of buffer builds
        // a new one.
        rewind()
      }
    }
}

/** Application data numbered by [sequence]; [confirmedNumber] is the last number its sender has received. */
class DataFrame(val sequence: Int, val confirmedNumber: Int, val bytes: ByteArray) : Frame() {
  override val type: Byte get() = DATA

  val size: Int get() = bytes.size

  override fun fields(): IntArray = intArrayOf(sequence, confirmedNumber)

  override fun payload(): ByteArray = bytes

  override fun toString(): String = "DataFrame(sequence=$sequence, confirmed=$confirmedNumber, size=$size)"
}

/** Keeps an idle connection alive; carries nothing. */
data object HeartbeatFrame : Frame() {
  override val type: Byte get() = HEARTBEAT
}

/** A frame of the handshake that resumes a connection. */
sealed class ConnectionResult : Frame()

/** Tells the other side the last number received, when a transport is attached. */
data class SequenceFrame(val sequence: Int) : ConnectionResult() {
  override val type: Byte get() = SEQUENCE

  override fun fields(): IntArray = intArrayOf(sequence)

  companion object {
    fun create(sequence: Int): SequenceFrame = SequenceFrame(sequence)
  }
}

/** The answer to a [SequenceFrame]: the last number the other side has received; what follows is sent again. */
data class ResendFrame(val sequence: Int) : ConnectionResult() {
  override val type: Byte get() = RESEND

  override fun fields(): IntArray = intArrayOf(sequence)
}

/**
 * These are the wire values of the type byte; both sides must agree, so don't renumber them.
 */
internal const val DATA: Byte = 0
internal const val HEARTBEAT: Byte = 1
internal const val SEQUENCE: Byte = 2
internal const val RESEND: Byte = 3
