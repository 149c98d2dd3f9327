/*
 * Round-trip tests for FrameDecoder: each frame kind is encoded through its own buffer and decoded
 * back, and field values or equality are compared. An unknown first byte must throw
 * FrameException.
 */
package com.intellij.platform.split.connection.core

import com.intellij.platform.split.connection.core.buffered.frames.DataFrame
import com.intellij.platform.split.connection.core.buffered.frames.FrameDecoder
import com.intellij.platform.split.connection.core.buffered.frames.FrameException
import com.intellij.platform.split.connection.core.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.core.buffered.frames.ResendFrame
import com.intellij.platform.split.connection.core.buffered.frames.SequenceFrame
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.ByteBuffer

class FrameCodecTest {
  @Test
  fun `a frame is read back from its encoded form`() {
    // The constructor order is sequence first, then confirmed number: 7 comes back as sequence and
    // 3 as confirmedNumber.
    val data = FrameDecoder.decode(DataFrame(7, 3, "payload".toByteArray()).buffer) as DataFrame
    assertEquals(3, data.confirmedNumber)
    assertEquals(7, data.sequence)
    assertArrayEquals("payload".toByteArray(), data.bytes)
    // HeartbeatFrame is a single object, so decoding must return that same object for assertEquals
    // to pass.
    assertEquals(HeartbeatFrame, FrameDecoder.decode(HeartbeatFrame.buffer))
    assertEquals(SequenceFrame(5), FrameDecoder.decode(SequenceFrame.create(5).buffer))
    assertEquals(ResendFrame(9), FrameDecoder.decode(ResendFrame(9).buffer))
  }

  @Test
  fun `an unknown frame type is refused`() {
    // A one-byte buffer whose type byte 42 matches no frame kind.
    assertThrows<FrameException> { FrameDecoder.decode(ByteBuffer.wrap(byteArrayOf(42))) }
  }
}
