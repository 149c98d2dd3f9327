/*
 * Tests the TURN client against a StunResponder on loopback, where each test's lambda builds every
 * answer from the request. Each test then checks the client's state and how many requests reached
 * the server. integrityHolds checks the client's MESSAGE-INTEGRITY byte for byte, using the
 * credentials and the realm from the challenge.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.DatagramSocketWrapper
import com.intellij.platform.split.connection.network.StunResponder
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MessageIntegrityAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Response
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.security.MessageDigest

class TurnClientTest {
  /**
   * Every client the tests build is tied to this lifetime, and tearDown ends it after each test.
   */
  private val lifetime = LifetimeDefinition()
  private val relayed = TransportAddress("127.0.0.1", 40000, Transport.UDP)
  private val peer = TransportAddress("127.0.0.1", 50000, Transport.UDP)

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /**
   * The credentials user and secret must match the key integrityHolds derives, or the signed
   * request is refused.
   */
  private fun client(server: StunResponder) =
    TurnClient(lifetime, TurnSocket(DatagramSocketWrapper(lifetime, DatagramSocket(0, InetAddress.getLoopbackAddress()))), server.address, "user", "secret")

  /**
   * MessageFactory takes the error code as a Char, so 401 is passed as the char with that code.
   */
  private fun error(code: Int): Response = MessageFactory.createAllocationErrorResponse(code.toChar())

  private fun Message.isType(type: Char) = messageType == type

  /** Whether [raw]'s MESSAGE-INTEGRITY is the HMAC-SHA1, keyed with MD5(user:realm:password), of the message before it (RFC 8489, 14.5). */
  private fun integrityHolds(raw: ByteArray): Boolean {
    val buffer = ByteBuffer.wrap(raw)
    // Attributes start after the 20-byte STUN header, each being a 4-byte type-and-length header
    // plus a value padded to 4 bytes: a USERNAME of length 5 moves at from 20 to 20 + 4 + 8 = 32.
    var at = 20
    while (at + 24 <= raw.size && buffer.getShort(at).toInt() != Attribute.MESSAGE_INTEGRITY.code) at += 4 + (buffer.getShort(at + 2) + 3) / 4 * 4
    // MESSAGE-INTEGRITY needs 4 header bytes and a 20-byte HMAC; with fewer bytes left, the
    // message carries none.
    if (at + 24 > raw.size) return false
    // The HMAC covers the message up to the attribute, with the length field set as if the message
    // ended right after MESSAGE-INTEGRITY: at - 20 + 24 = at + 4.
    val signed = raw.copyOf(at).also { ByteBuffer.wrap(it).putShort(2, (at + 4).toShort()) }
    val key = MessageDigest.getInstance("MD5").digest("user:realm:secret".toByteArray())
    return MessageIntegrityAttribute.calculateHmacSha1(signed, 0, at, key).contentEquals(raw.copyOfRange(at + 4, at + 24))
  }

  @Test
  fun `allocate answers the server's challenge with the credentials and activates the relayed address`() {
    StunResponder { request, from ->
      when {
        // The first, unsigned request is challenged with 401, a realm and a nonce, which the
        // client must use in its retry.
        !request.containsAttribute(Attribute.USERNAME) -> error(401).apply {
          putAttribute(AttributeFactory.createRealmAttribute("realm".toByteArray()))
          putAttribute(AttributeFactory.createNonceAttribute("nonce".toByteArray()))
        }
        // A signed request whose HMAC fails is refused again, so the allocation succeeds only with
        // the right key.
        !integrityHolds(raw) -> error(401)
        else -> MessageFactory.createAllocationResponse(request as org.ice4j.message.Request, TransportAddress(from, Transport.UDP), relayed, 600)
      }
    }.use { server ->
      val client = client(server)
      val allocation = runBlocking { client.allocate() }
      assertEquals(relayed, allocation.relayedAddress)
      assertEquals(relayed, client.activeAllocationOrNull?.relayedAddress)
      // Exactly two requests: the challenged one and the signed retry.
      assertEquals(2, server.requests.size)
    }
  }

  @Test
  fun `a refused request fails with the server's error code`() {
    StunResponder { _, _ -> error(403) }.use { server ->
      val e = assertThrows<TurnError> { runBlocking { client(server).allocate() } }
      assertEquals(403, e.code)
    }
  }

  @Test
  fun `a bound channel is active, a stale nonce is renewed and the bind sent again`() {
    var stale = true
    StunResponder { request, _ ->
      when {
        // The first channel bind gets 438 with a fresh nonce; the flag flips, so the resent bind
        // succeeds.
        request.isType(Message.CHANNELBIND_REQUEST) && stale -> MessageFactory.createChannelBindErrorResponse(438.toChar()).apply {
          stale = false
          putAttribute(AttributeFactory.createNonceAttribute("fresh".toByteArray()))
        }
        request.isType(Message.CHANNELBIND_REQUEST) -> MessageFactory.createChannelBindResponse()
        else -> MessageFactory.createCreatePermissionResponse()
      }
    }.use { server ->
      val client = client(server)
      val channel = 0x4000.toChar()
      assertFalse(client.hasPermission(peer))
      runBlocking {
        client.createPermission(peer)
        client.channelBind(channel, peer)
      }
      assertTrue(client.hasPermission(peer))
      assertEquals(ChannelState.ACTIVE, client.getOrPutChannelInfo(channel, peer).state.get())
      // One permission request, the refused bind and its resend; this test makes no allocation.
      assertEquals(3, server.requests.size)
    }
  }
}
