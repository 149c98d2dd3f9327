/*
 * Checks the Unix domain socket end point of the ssh agent proxy. A key is a socket path: open
 * binds it, accept yields the streams of one connection, close stops accepting and cleanup removes
 * the socket's directory. The first test runs the server side on a pool thread through
 * CompletableFuture while the test thread acts as the client. The second test checks that close
 * wakes a thread blocked in accept.
 */
package com.jetbrains.rdserver.sshAgentProxy

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The ssh-agent end point on a Unix socket that this test makes on this machine. */
class UnixDomainSocketAgentIpcTest {
  private val factory = UnixDomainSocketAgentIpcFactory()

  @Test
  fun servesAConnectionAndCleansUp() {
    val key = factory.generateKey()
    // A freshly generated key has no socket until open is called.
    assertFalse(factory.exists(key))
    val ipc = factory.create(key)
    ipc.open()
    assertTrue(ipc.isOpen() && factory.exists(key))

    val served = CompletableFuture.supplyAsync {
      ipc.accept().use { streams ->
        val request = streams.inputStream.readNBytes(4)
        // The handler reads exactly four bytes and writes them back reversed, so the client can
        // tell the reply came from this handler.
        streams.outputStream.write(request.reversedArray())
        request
      }
    }
    SocketChannel.open(StandardProtocolFamily.UNIX).use { client ->
      client.connect(UnixDomainSocketAddress.of(key))
      client.write(ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4)))
      val answer = ByteBuffer.allocate(4)
      // Keeps reading until four bytes have arrived or the stream ends, since a single read may
      // return fewer.
      while (answer.hasRemaining() && client.read(answer) >= 0) Unit
      assertArrayEquals(byteArrayOf(4, 3, 2, 1), answer.array())
    }
    assertArrayEquals(byteArrayOf(1, 2, 3, 4), served.get(10, TimeUnit.SECONDS))

    ipc.close()
    assertFalse(ipc.isOpen())
    assertThrows(ClosedChannelException::class.java) { ipc.accept() }
    ipc.cleanup()
    // cleanup removes the directory that held the socket, not just the socket file.
    assertFalse(Files.exists(Path.of(key).parent))
  }

  @Test
  fun closingEndsAPendingAccept() {
    val ipc = factory.create(factory.generateKey())
    ipc.open()
    val pending = CompletableFuture.supplyAsync { runCatching { ipc.accept() }.exceptionOrNull() }
    // Gives the other thread time to block in accept, so the close lands while accept is waiting.
    Thread.sleep(200)
    ipc.close()
    assertTrue(pending.get(10, TimeUnit.SECONDS) is ClosedChannelException)
    ipc.cleanup()
  }
}
