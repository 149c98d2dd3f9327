/*
 * Tests FrameConnection in two ways. Two-end tests join a client and a server End over a real
 * loopback TCP pair. Each side's SocketStarter writes length-prefixed frames and feeds received
 * data frames into the other end's acceptFrame. Single-connection tests use FakeStarter to check
 * when frames go out and how write errors are handled. Every test shares one lifetime, ended in
 * tearDown, which also closes any sockets so the reader threads stop.
 */
package com.intellij.platform.split.connection.core

import com.intellij.platform.split.connection.client.transport.buffered.ConnectionResult as StartResult
import com.intellij.platform.split.connection.core.buffered.frames.ConnectionResult
import com.intellij.platform.split.connection.core.buffered.frames.DataFrame
import com.intellij.platform.split.connection.core.buffered.frames.Frame
import com.intellij.platform.split.connection.core.buffered.frames.FrameDecoder
import com.intellij.platform.split.connection.core.buffered.frames.HeartbeatFrame
import com.intellij.platform.split.connection.core.buffered.frames.ResendFrame
import com.intellij.platform.split.connection.core.buffered.frames.SequenceFrame
import com.intellij.platform.split.connection.creators.TransportInfo
import com.intellij.platform.split.connection.session.ConnectionStarter
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.EOFException
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class FrameConnectionTest {
  private val lifetime = LifetimeDefinition()
  /**
   * Used only by tests that need a single connection with no peer.
   */
  private val connection = FrameConnection(lifetime, "test", false)

  /**
   * Records sent frames in a thread-safe list. Setting failure makes the next send throw it before
   * anything is recorded. receive errors because no test with this starter performs a handshake.
   */
  private class FakeStarter(var connected: Boolean = true) : ConnectionStarter {
    val sent = CopyOnWriteArrayList<Frame>()
    var failure: Throwable? = null

    override suspend fun start(): StartResult = StartResult.Connected
    override fun isConnected(): Boolean = connected
    override fun send(frame: Frame) {
      failure?.let { throw it }
      sent += frame
    }
    override suspend fun receive(): ConnectionResult = error("no handshake here")
  }

  private class Transport(override val name: String, override val starter: ConnectionStarter) : TransportInfo

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /**
   * Polls every 10 ms for up to 5 s, then fails with IllegalStateException from check.
   */
  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      Thread.sleep(10)
    }
  }

  /** One side: its connection and, in order, the payloads it took. */
  private inner class End(val name: String) {
    /**
     * The third argument is true only for the end named "server".
     */
    val connection = FrameConnection(lifetime, name, name == "server")
    val received = CopyOnWriteArrayList<String>()
  }

  /** A session over one end of a loopback socket pair: frames go out length-prefixed, data frames read go to [end];
   *  the other side's handshake number is the answer its own handshake waits for. */
  private class SocketStarter(private val socket: SocketChannel, end: End) : ConnectionStarter {
    /**
     * Unlimited capacity, so trySend from the reader thread always succeeds and no answer is
     * dropped.
     */
    private val answers = Channel<ConnectionResult>(Channel.UNLIMITED)

    init {
      // Daemon thread, so it never holds the JVM open. runCatching ends the loop quietly when the
      // socket closes and read throws EOFException or an IO error.
      thread(isDaemon = true) {
        runCatching {
          while (true) {
            // Reads the 4-byte big-endian length, then exactly that many bytes, then decodes them.
            // Only payloads that acceptFrame accepts are recorded, so a repeated frame never
            // appears twice in received. An incoming SequenceFrame becomes a ResendFrame with the
            // same number in answers, and receive() returns it.
            when (val frame = FrameDecoder.decode(read(read(4).int))) {
              is DataFrame -> if (end.connection.acceptFrame(frame)) end.received += String(frame.bytes)
              is SequenceFrame -> answers.trySend(ResendFrame(frame.sequence))
              else -> Unit
            }
          }
        }
      }
    }

    /**
     * Keeps reading until the buffer is full, since a socket read may return fewer bytes. A
     * negative count means end of stream. The final flip readies the buffer for reading from
     * position 0.
     */
    private fun read(size: Int): ByteBuffer = ByteBuffer.allocate(size).also {
      while (it.hasRemaining()) if (socket.read(it) < 0) throw EOFException()
    }.flip()

    override suspend fun start(): StartResult = StartResult.Connected
    override fun isConnected(): Boolean = socket.isOpen
    /**
     * Keeps each length prefix next to its frame when send is called from more than one thread.
     */
    @Synchronized
    override fun send(frame: Frame) {
      val bytes = frame.buffer
      // A gathering write of the prefix and the frame together. The loop repeats because one write
      // may be partial; once the frame buffer is empty, the prefix before it has been written as
      // well.
      val buffers = arrayOf(ByteBuffer.allocate(4).putInt(bytes.remaining()).flip(), bytes)
      while (buffers[1].hasRemaining()) socket.write(buffers)
    }
    override suspend fun receive(): ConnectionResult = answers.receive()
  }

  /** Joins [client] and [server] over a new loopback pair, as the program attaches a transport; [beforeAttach] runs once both are set. */
  private fun connect(client: End, server: End, beforeAttach: () -> Unit = {}) {
    // Binding to port 0 gets a free port. use closes the listener once the pair is connected and
    // accepted, and the two accepted sockets stay open.
    val sockets = ServerSocketChannel.open().bind(InetSocketAddress("127.0.0.1", 0)).use { listener ->
      SocketChannel.open(listener.localAddress).let { it to listener.accept() }
    }
    // Closing both sockets at teardown makes the reader threads hit end of stream and stop.
    lifetime.onTermination { sockets.first.close(); sockets.second.close() }
    val transports = listOf(client to sockets.first, server to sockets.second).map { (end, socket) ->
      end to Transport(end.name, SocketStarter(socket, end)).also { end.connection.setTransport(it) }
    }
    // Runs after both connections have their transport set but before either is attached.
    beforeAttach()
    // Both attaches run at once on IO threads. Each side's receive returns only after the other
    // side's SequenceFrame arrives, and runBlocking returns when both attaches are done.
    runBlocking(Dispatchers.IO) { transports.forEach { (end, transport) -> launch { end.connection.attachTransport(transport) } } }
  }

  @Test
  fun `frames go both ways over a loopback pair, and the sender holds them until the other side's frames confirm them`() {
    val client = End("client")
    val server = End("server")
    connect(client, server)
    client.connection.sendBytes("one".toByteArray())
    client.connection.sendBytes("two".toByteArray())
    waitFor { server.received == listOf("one", "two") }
    // Nothing has come back from the server to confirm them, so both 3-byte payloads are still
    // held: 3 + 3 = 6.
    assertEquals(6L, client.connection.getPendingBytes())
    server.connection.sendBytes("three".toByteArray())
    waitFor { client.received == listOf("three") }
    // The server's frame carries its confirmed number, which covers "one" and "two", so the client
    // drops them and holds 0 bytes.
    assertEquals(0L, client.connection.getPendingBytes())
    client.connection.sendBytes("four".toByteArray())
    waitFor { server.connection.getPendingBytes() == 0L }
    // "four" confirms "three" on the server, which drops to 0, while "four" itself is held by the
    // client: 4 bytes.
    assertEquals(4L, client.connection.getPendingBytes())
  }

  @Test
  fun `a frame sent while a new transport is attached goes after the held frames it sends again, none lost`() {
    val client = End("client")
    val server = End("server")
    client.connection.sendBytes("g".toByteArray())
    client.connection.sendBytes("h".toByteArray())
    // With no transport attached yet, both 1-byte payloads stay held: 2 bytes.
    waitFor { client.connection.getPendingBytes() == 2L }
    connect(client, server) {
      client.connection.sendBytes("i".toByteArray())
      // "i" is sent after setTransport but before attachTransport, and raises the held bytes to 3.
      waitFor { client.connection.getPendingBytes() == 3L }
      Thread.sleep(200) // time for a frame written too early to reach the other side
    }
    waitFor { "i" in server.received }
    // The order must be g, h, i: the frame sent during attach must not reach the server ahead of
    // the held frames sent again on attach.
    assertEquals(listOf("g", "h", "i"), server.received)
  }

  @Test
  fun `received frames are taken in order, repeated and older ones are refused`() {
    // Sequence 1 is taken, the same 1 is refused, 2 is taken, and an older 1 is refused again.
    assertTrue(connection.acceptFrame(DataFrame(1, 0, byteArrayOf(1))))
    assertFalse(connection.acceptFrame(DataFrame(1, 0, byteArrayOf(1))))
    assertTrue(connection.acceptFrame(DataFrame(2, 0, byteArrayOf(2))))
    assertFalse(connection.acceptFrame(DataFrame(1, 0, byteArrayOf(1))))
  }

  @Test
  fun `a heartbeat goes out only while the session is connected`() {
    val starter = FakeStarter(connected = false)
    connection.setTransport(Transport("t", starter))
    connection.sendFrame(HeartbeatFrame)
    // The starter reports not connected, so the heartbeat is dropped rather than sent.
    assertTrue(starter.sent.isEmpty())
    starter.connected = true
    connection.sendFrame(HeartbeatFrame)
    assertEquals(listOf<Frame>(HeartbeatFrame), starter.sent)
  }

  @Test
  fun `a write that fails with an IO error is logged, any other failure is thrown, and no transport is an error`() {
    // With no transport set, sendFrame fails with IllegalStateException.
    assertThrows<IllegalStateException> { connection.sendFrame(HeartbeatFrame) }
    val starter = FakeStarter()
    connection.setTransport(Transport("t", starter))
    starter.failure = IOException("gone")
    // An IOException from the starter must not escape sendFrame.
    connection.sendFrame(HeartbeatFrame)
    starter.failure = UnsupportedOperationException("bug")
    // A failure of any other kind must reach the caller unchanged.
    assertThrows<UnsupportedOperationException> { connection.sendFrame(HeartbeatFrame) }
  }
}
