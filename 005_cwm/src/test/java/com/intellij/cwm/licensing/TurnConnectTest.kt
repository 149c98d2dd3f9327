/*
 * Tests connecting a client through the TURN relay, with TurnResponder as the server.
 * connectViaTurn allocates at once and returns a lambda that, given a peer lifetime and address,
 * permits the peer, binds a channel and registers the client. The tests check the requests the
 * server saw, in order, and the registry's entry for the client.
 */
package com.intellij.cwm.licensing

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.client.connection.ConnectionInfo
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.session.ClientContext
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.message.Response
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.net.InetSocketAddress

class TurnConnectTest {
  private val definition = LifetimeDefinition()
  /**
   * A second relay lifetime, needed because the first part of the refusal test ends definition.
   */
  private val later = LifetimeDefinition()
  private val peer = InetSocketAddress("127.0.0.1", 50000)
  private val client = ClientContext(ClientId("guest"))
  private val registry = ClientRegistry()

  @AfterEach
  fun tearDown() {
    definition.terminate()
    later.terminate()
    // Restores the default empty flags, which the refusal test replaces with null.
    CwmConstants.setFlags(IntArray(0))
  }

  /**
   * Any request other than allocate or permission is answered as a channel bind; with refuseBind
   * it gets 403.
   */
  private fun server(refuseBind: Boolean = false) = TurnResponder { request, from ->
    when (request.messageType) {
      Message.ALLOCATE_REQUEST -> MessageFactory.createAllocationResponse(request as Request, TransportAddress(from, Transport.UDP),
                                                                           TransportAddress("127.0.0.1", 40000, Transport.UDP), 600)
      Message.CREATEPERMISSION_REQUEST -> MessageFactory.createCreatePermissionResponse()
      else -> if (refuseBind) MessageFactory.createChannelBindErrorResponse(403.toChar()) else MessageFactory.createChannelBindResponse()
    }
  }

  /**
   * Each call allocates on the server at once, so every call adds one ALLOCATE request.
   */
  private fun connect(server: TurnResponder, session: String? = "s1", relay: LifetimeDefinition = definition) =
    runBlocking {
      val params = ConnectionParams("guest", "secret", address = "127.0.0.1:${server.address.port}")
      LobbyUrlProvider(Project("p"), this).connectViaTurn(relay, params, { session }, registry, ConnectionInfo(), client)
    }

  @Test
  fun `a peer is connected through the relay, permitted, bound to a channel and registered while its lifetime lives`() {
    server().use { server ->
      val connectPeer = connect(server)
      // Nested in the relay's lifetime; ending it alone must drop the registration.
      val peerLifetime = definition.createNested()
      runBlocking { connectPeer(peerLifetime, peer) }
      assertEquals(listOf(Message.ALLOCATE_REQUEST, Message.CREATEPERMISSION_REQUEST, Message.CHANNELBIND_REQUEST), server.requests.map { it.messageType })
      assertEquals(peer, registry.addressOf(client))
      peerLifetime.terminate()
      assertNull(registry.addressOf(client))
    }
  }

  @Test
  fun `a refused channel ends the relay, and without a session or flags nothing is asked`() {
    server(refuseBind = true).use { server ->
      runBlocking { connect(server)(definition, peer) }
      // The 403 on the bind surfaces as a TurnError, which ends the relay's lifetime and skips
      // registration.
      assertFalse(definition.isAlive)
      assertNull(registry.addressOf(client))
    }
    server().use { server ->
      runBlocking { connect(server, session = null, relay = later)(later, peer) }
      CwmConstants.setFlags(null)
      runBlocking { connect(server, relay = later)(later, peer) }
      // Only the two allocations are seen: without a session, and with null flags, the lambda asks
      // nothing further.
      assertEquals(listOf(Message.ALLOCATE_REQUEST, Message.ALLOCATE_REQUEST), server.requests.map { it.messageType })
      assertNull(registry.addressOf(client))
    }
  }
}
