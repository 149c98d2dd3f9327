package com.intellij.platform.split.connection.core

import com.intellij.platform.split.connection.client.transport.buffered.ConnectionResult as StartResult
import com.intellij.platform.split.connection.core.buffered.frames.ConnectionResult
import com.intellij.platform.split.connection.core.buffered.frames.DataFrame
import com.intellij.platform.split.connection.core.buffered.frames.Frame
import com.intellij.platform.split.connection.core.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.core.buffered.frames.ResendFrame
import com.intellij.platform.split.connection.core.buffered.frames.SequenceFrame
import com.intellij.platform.split.connection.creators.TransportInfo
import com.intellij.platform.split.connection.session.ConnectionStarter
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class FrameConnectionTest {
  private val lifetime = LifetimeDefinition()
  private val connection = FrameConnection(lifetime, "test", false)

  private class FakeStarter(var connected: Boolean = true, val answer: ConnectionResult? = null) : ConnectionStarter {
    val sent = CopyOnWriteArrayList<Frame>()
    var failure: Throwable? = null

    override suspend fun start(): StartResult = StartResult.Connected
    override fun isConnected(): Boolean = connected
    override fun send(frame: Frame) {
      failure?.let { throw it }
      sent += frame
    }
    override suspend fun receive(): ConnectionResult = answer!!
  }

  private class Transport(override val name: String, override val starter: ConnectionStarter) : TransportInfo

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      Thread.sleep(10)
    }
  }

  private fun payloads(frames: List<Frame>) = frames.filterIsInstance<DataFrame>().map { String(it.bytes) }

  @Test
  fun `frames not confirmed by the other side are sent again, in order, on the next transport`() {
    val first = FakeStarter()
    connection.setTransport(Transport("first", first))
    connection.sendBytes("a".toByteArray())
    connection.sendBytes("b".toByteArray())
    waitFor { first.sent.size == 2 }
    val peer = FrameConnection(lifetime, "peer", true)
    assertTrue(first.sent.all { peer.acceptFrame(it as DataFrame) })

    connection.disconnect()
    connection.sendBytes("c".toByteArray())
    waitFor { connection.getPendingBytes() == 3L }
    assertEquals(2, first.sent.size)

    // the other side has received both frames sent so far
    val second = FakeStarter(answer = ResendFrame((first.sent[1] as DataFrame).sequence))
    val transport = Transport("second", second)
    connection.setTransport(transport)
    runBlocking { connection.attachTransport(transport) }

    assertEquals(SequenceFrame(0), second.sent[0])
    assertEquals(listOf("c"), payloads(second.sent))
    assertEquals(1L, connection.getPendingBytes())
  }

  @Test
  fun `received frames are taken in order, repeated and older ones are refused`() {
    assertTrue(connection.acceptFrame(DataFrame(0, 1, byteArrayOf(1))))
    assertFalse(connection.acceptFrame(DataFrame(0, 1, byteArrayOf(1))))
    assertTrue(connection.acceptFrame(DataFrame(0, 2, byteArrayOf(2))))
    assertFalse(connection.acceptFrame(DataFrame(0, 1, byteArrayOf(1))))
  }

  @Test
  fun `a heartbeat goes out only while the session is connected`() {
    val starter = FakeStarter(connected = false)
    connection.setTransport(Transport("t", starter))
    connection.sendFrame(HeartbeatFrame)
    assertTrue(starter.sent.isEmpty())
    starter.connected = true
    connection.sendFrame(HeartbeatFrame)
    assertEquals(listOf<Frame>(HeartbeatFrame), starter.sent)
  }

  @Test
  fun `a write that fails with an IO error is logged, any other failure is thrown, and no transport is an error`() {
    assertThrows<IllegalStateException> { connection.sendFrame(HeartbeatFrame) }
    val starter = FakeStarter()
    connection.setTransport(Transport("t", starter))
    starter.failure = IOException("gone")
    connection.sendFrame(HeartbeatFrame)
    starter.failure = UnsupportedOperationException("bug")
    assertThrows<UnsupportedOperationException> { connection.sendFrame(HeartbeatFrame) }
  }
}
