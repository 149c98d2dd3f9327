/*
 * Encodes a Java socket address as a native sockaddr so quiche can take it as a pointer plus a
 * size. The bytes are built once and copied into native memory that this object holds.
 */
package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A socket address in the native `sockaddr_in`/`sockaddr_in6` layout (Linux) that quiche takes. */
internal class SockAddrI(address: InetSocketAddress) {
  private val bytes: ByteArray = encode(address)
  private val memory = Memory(bytes.size.toLong()).apply { write(0, bytes, 0, bytes.size) }

  val QuicheSockAddr: Pointer get() = memory

  val nativeSize: Int get() = size()

  fun size(): Int = bytes.size

  private companion object {
    const val AF_INET: Short = 2
    const val AF_INET6: Short = 10

    fun encode(address: InetSocketAddress): ByteArray {
      val ip = address.address.address
      val v4 = address.address is Inet4Address
      // IPv4 takes 16 bytes: family, port, four address bytes and eight zero bytes. IPv6 takes 28
      // bytes: family, port, a zero flow info, sixteen address bytes and a zero scope id.
      val buffer = ByteBuffer.allocate(if (v4) 16 else 28)
      // The family goes in host byte order and the port in network order; for example, port 443 is
      // written as 0x01 0xBB.
      buffer.order(ByteOrder.nativeOrder()).putShort(if (v4) AF_INET else AF_INET6)
      buffer.order(ByteOrder.BIG_ENDIAN).putShort(address.port.toShort())
      if (!v4) buffer.putInt(0)
      buffer.put(ip)
      return buffer.array()
    }
  }
}

internal fun InetSocketAddress.getQuicheSockAddr(): SockAddrI = SockAddrI(this)
