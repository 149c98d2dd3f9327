/*
 * Test STUN/TURN server on a loopback UDP socket. A daemon thread receives each datagram and keeps
 * its exact bytes in raw. It decodes them as a STUN message, stores it in requests and asks answer
 * for a reply. A reply gets the request's transaction id before it is encoded and sent back to the
 * sender. close() ends the thread, because the pending receive then throws.
 */
package com.intellij.platform.split.connection.network

import org.ice4j.message.Message
import org.ice4j.message.Response
import org.ice4j.stack.StunStack
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** A STUN/TURN server on 127.0.0.1 for tests: answers each request with what [answer] makes of it. */
class StunResponder(private val answer: StunResponder.(Message, InetSocketAddress) -> Response?) : AutoCloseable {
  /**
   * Port 0 picks a free port, which tests read back through address.
   */
  private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
  private val stack = StunStack()
  val requests = CopyOnWriteArrayList<Message>()
  /** The request being answered, as it came. */
  var raw = ByteArray(0)
    private set
  val address: InetSocketAddress get() = socket.localSocketAddress as InetSocketAddress

  init {
    thread(isDaemon = true) {
      // One buffer is reused for every packet, so each packet's bytes are copied out before the
      // next receive.
      val buffer = ByteArray(2048)
      while (!socket.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        try {
          socket.receive(packet)
        }
        catch (e: Exception) {
          // Any receive failure, including the one caused by close(), ends the loop.
          break
        }
        raw = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
        val request = Message.decode(raw, 0, raw.size)
        requests += request
        // A null reply sends nothing, which lets tests simulate a server that never answers.
        val response = answer(request, packet.socketAddress as InetSocketAddress) ?: continue
        // Copying the id lets the client match the response to its request.
        response.setTransactionID(request.transactionID)
        val bytes = response.encode(stack)
        socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
      }
    }
  }

  override fun close() = socket.close()
}
