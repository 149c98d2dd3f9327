/*
 * Lets several protocols share one UDP socket. A daemon thread receives each packet and passes a
 * copy to the handlers registered for its exact sender address or, when that address has none, to
 * every catch-all handler. Each registration is dropped when its own lifetime ends, and the
 * wrapper's lifetime closes the socket, which stops the reader.
 */
package com.intellij.platform.split.connection.network

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Reads [socket] on its own thread while [lifetime] lives and hands each packet to the handlers of its sender. */
class DatagramSocketWrapper(lifetime: Lifetime, private val socket: DatagramSocket) : IDatagramSocketWrapper {
  /**
   * Lists are created on demand and stay in the map once emptied; an empty list sends that
   * address's packets back to the catch-all handlers.
   */
  private val byAddress = ConcurrentHashMap<InetSocketAddress, CopyOnWriteArrayList<(ByteArray) -> Unit>>()
  private val remaining = CopyOnWriteArrayList<(InetSocketAddress, ByteArray) -> Unit>()

  init {
    val reader = thread(isDaemon = true, name = "datagram-reader-${socket.localSocketAddress}") { readLoop() }
    lifetime.onTermination {
      // Closing the socket makes a blocked receive throw SocketException, which ends the read
      // loop.
      socket.close()
      reader.interrupt()
    }
  }

  override fun getLocalAddress(): InetSocketAddress = socket.localSocketAddress as InetSocketAddress

  override fun send(data: ByteArray, address: InetSocketAddress) {
    socket.send(DatagramPacket(data, data.size, address))
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    val handlers = byAddress.computeIfAbsent(address) { CopyOnWriteArrayList() }
    handlers += handler
    lifetime.onTermination { handlers -= handler }
  }

  override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {
    remaining += handler
    lifetime.onTermination { remaining -= handler }
  }

  private fun readLoop() {
    // One 64 KiB buffer serves every receive, which is enough for any UDP payload; each packet's
    // bytes are copied out before the handlers run.
    val buffer = ByteArray(65536)
    while (!socket.isClosed) {
      val packet = DatagramPacket(buffer, buffer.size)
      try {
        socket.receive(packet)
      }
      catch (e: SocketException) {
        break
      }
      val from = packet.socketAddress as InetSocketAddress
      val bytes = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
      val handlers = byAddress[from]
      try {
        // Handlers run on the reader thread one after another; an exception is logged and reading
        // goes on with the next packet.
        if (handlers.isNullOrEmpty()) remaining.forEach { it(from, bytes) } else handlers.forEach { it(bytes) }
      }
      catch (t: Throwable) {
        logger.warn("packet handler failed for $from", t)
      }
    }
  }

  private companion object {
    val logger = Logger.getInstance(DatagramSocketWrapper::class.java)
  }
}
