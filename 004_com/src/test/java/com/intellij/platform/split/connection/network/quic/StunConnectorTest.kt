/*
 * Tests StunConnector.getStunnedAddress against a StunResponder on loopback. A client socket,
 * wrapped on a lifetime that ends after each test, talks to a server that either reflects the
 * sender's address or stays silent.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.StunResponder
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.TransportAddress
import org.ice4j.Transport
import org.ice4j.message.MessageFactory
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Duration

class StunConnectorTest {
  private val lifetime = LifetimeDefinition()
  private val socket = DatagramSocketWrapper(lifetime, DatagramSocket(0, InetAddress.getLoopbackAddress()))

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /**
   * A STUN URL for the loopback server on the given port.
   */
  private fun url(port: Int) = StunTurnUrl(StunTurnUrl.Protocol.STUN, "127.0.0.1", port)

  @Test
  fun `the address a STUN server sees is the stunned address`() {
    // The responder reports the sender's own address as the mapped address. On loopback this is
    // the client socket's local address, so the stunned address must equal it.
    StunResponder { request, from -> MessageFactory.createBindingResponse(request as org.ice4j.message.Request, TransportAddress(from, Transport.UDP)) }.use { server ->
      val address = runBlocking { StunConnector.getStunnedAddress(lifetime, listOf(url(server.address.port)), socket) }
      assertEquals(socket.getLocalAddress(), address)
    }
  }

  @Test
  fun `no answer within the timeout gives no address`() {
    StunResponder { _, _ -> null }.use { server ->
      val address = runBlocking { StunConnector.getStunnedAddress(lifetime, listOf(url(server.address.port)), socket, Duration.ofMillis(300)) }
      assertNull(address)
    }
  }
}
