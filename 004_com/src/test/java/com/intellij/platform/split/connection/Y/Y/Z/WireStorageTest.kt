/*
 * Checks registration in the storage service fetched as t. A wire registered for a client on a
 * lifetime must be found through Y_3 while that lifetime lives. State changes on the wire must
 * reach subscribers through that lookup. Z_5 must give null for the client, and after the lifetime
 * ends Y_3 must give null.
 */
package com.intellij.platform.split.connection.Y.Y.Z

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.Y.NotEstablished
import com.intellij.platform.split.connection.Y.WireStateProperty
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.w.Y.a
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class WireStorageTest {
  /**
   * A minimal wire whose Z() returns its own WireStateProperty, so the test can drive state by
   * setting it; scheduler errors if touched, which shows the path under test never uses it.
   */
  private val wire = object : com.intellij.platform.split.connection.Y.t() {
    private val state = WireStateProperty()
    override val sessionId = "s"
    override val clientId = ClientId("wire")
    override val scheduler: IScheduler get() = error("not used")
    override val peerCertificate = null
    override val connected = Property(false)
    override fun getName() = sessionId
    override fun Z() = state
    override fun Z(transport: a) = Unit
    override fun Y() = Unit
  }

  @Test
  fun `a registered wire is the connection of its client's session while its lifetime lives`() {
    val storage = service<t>()
    val lifetime = LifetimeDefinition()
    val client = ClientId("guest")
    storage.register(lifetime, client, wire)
    val states = mutableListOf<Any>()
    storage.Y_3(client)!!.Z().Z().Z_9().advise(lifetime) { states += it }
    // Setting state on the wire itself must show up through the storage lookup, which is the point
    // of the test.
    wire.Z().set(Connected.state)
    assertEquals(listOf<Any>(NotEstablished, Connected), states)
    assertNull(storage.Z_5(client))
    lifetime.terminate()
    // Ending the lifetime must remove the registration.
    assertNull(storage.Y_3(client))
  }
}
