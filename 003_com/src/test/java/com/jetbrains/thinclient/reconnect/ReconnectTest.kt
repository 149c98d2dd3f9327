/*
 * Exercises the reconnect side of the client: a wire built over a test channel, the lookup that
 * picks how a client uses a transport, solution registration tied to a lifetime, and connect paths
 * and classes whose initialization is expected to fail. Each test creates and terminates its own
 * lifetimes.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.Y.Y.L
import com.intellij.platform.split.connection.Y.Y.T
import com.intellij.platform.split.connection.Y.Y.Z.Y
import com.intellij.platform.split.connection.Y.Y.b
import com.intellij.platform.split.connection.Y.Y.w
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.Closed
import com.intellij.platform.split.connection.Y.w.Y.a
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import java.net.URI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource
import org.junit.jupiter.api.assertThrows

class ReconnectTest {
  /**
   * A channel that only records whether a(), the transport channel's close call, has run.
   */
  private class Channel : a.Channel {
    var open = true
    override fun a() { open = false }
    override fun isOpen(): Boolean = open
  }

  /**
   * Builds the object under test from a fresh dispatcher on lifetime and a transport named
   * "direct" with no certificate over channel; the PIN callback ignores its input and no strategy
   * is given.
   */
  private fun wire(lifetime: LifetimeDefinition, channel: Channel = Channel()) =
    T(lifetime, RdDispatcher(lifetime), "wire", ClientId("client"), a("direct", null, channel), false,
      onPinRequested = { _, _, _ -> }, authHandler = ThinClientPasswordAuthHandler("tcp://host"), strategy = null)

  @Test
  fun `the wire is connected while its transport is open and closes it when its lifetime ends`() {
    val lifetime = LifetimeDefinition()
    val channel = Channel()
    val wire = wire(lifetime, channel)
    // Right after construction the state is the Connected object itself.
    assertSame(Connected, wire.Z().value)
    assertTrue(wire.connected.value)
    // Ending the lifetime must move the state to Closed, drop connected and close the channel.
    lifetime.terminate()
    assertSame(Closed, wire.Z().value)
    assertFalse(wire.connected.value)
    assertFalse(channel.open)
  }

  @Test
  fun `a transport starts a new connection, carries on the client's connection, or goes nowhere once closed`() {
    val registry = ConnectionRegistry()
    val client = ClientId("client")
    val lifetime = LifetimeDefinition()
    val transport = a("direct", null, Channel())
    // With nothing registered for the client, the lookup over an open transport yields an instance
    // of w.
    assertInstanceOf(w::class.java, com.intellij.platform.split.connection.Y.Y.a.Z(client, registry, transport))
    val handle = Y(L(wire(lifetime), lifetime))
    registry.Z(client, handle)
    // Once a handle is registered, the lookup returns a b carrying that same handle.
    assertSame(handle, (com.intellij.platform.split.connection.Y.Y.a.Z(client, registry, transport) as b).handle)
    // A transport whose channel is already closed yields null, even with a handle registered.
    assertNull(com.intellij.platform.split.connection.Y.Y.a.Z(client, registry, a("closed", null, Channel().apply { a() })))
    lifetime.terminate()
    assertInstanceOf(w::class.java, com.intellij.platform.split.connection.Y.Y.a.Z(client, registry, transport))
  }

  @Test
  fun `a solution stays registered while its lifetime lives`() = runBlocking {
    val registry = SolutionRegistry()
    val lifetime = LifetimeDefinition()
    val solution = Solution("project")
    val job = launch { solutionEntryCoroutine(registry, lifetime, java.util.AbstractMap.SimpleEntry(1, solution)) }
    // Gives the launched coroutine time to register the solution before the check.
    delay(50)
    assertEquals(listOf(solution), registry.solutions)
    lifetime.terminate()
    // Joining shows that the coroutine returns by itself once the lifetime ends, after removing
    // the solution.
    job.join()
    assertEquals(emptyList<Solution>(), registry.solutions)
  }

  @Test
  fun `a link goes through the controller's own connect, which stops at its empty string table`() {
    val error = assertThrows<ExceptionInInitializerError> { runBlocking { ConnectionFlow.connect(ConnectionFlowArguments("user", URI("tcp://host:5990"))) } }
    // The stack of the failing initializer must hold a frame of ThinClientController or a nested
    // class, because the name is matched by prefix.
    assertTrue(error.cause!!.stackTrace.any { it.className.startsWith(ThinClientController::class.java.name) })
  }

  @ParameterizedTest
  @ValueSource(strings = ["com.jetbrains.thinclient.reconnect.ReconnectLoop", "com.jetbrains.thinclient.reconnect.ReconnectManager",
    "com.jetbrains.thinclient.reconnect.ProductLauncher",
    "com.jetbrains.thinclient.diagnostics.ThinClientLogProvider", "com.intellij.platform.kernel.frontend.split.ClientCausalityRequestInterceptor"])
  fun `the connection side stops at its empty string tables`(name: String) {
    // Class.forName initializes the class, so its static initializer runs and is expected to
    // throw.
    assertThrows<ExceptionInInitializerError> { Class.forName(name) }
  }

}
