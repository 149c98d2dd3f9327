/*
 * Starts unattended mode on the loopback address and opens two raw socket clients to the port of
 * its direct link. It then checks that the connection code fails in ConnectionSpanCoroutine's
 * class initializer, using the throwables logged on the connection log. Next it starts sessions by
 * hand for both server wires. Finally it checks that hanging up one client disposes only that
 * client's session. The log handler is added before the server starts so that no logged failure is
 * missed.
 */
package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.rd.util.getLifetime
import com.intellij.util.application
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rdserver.connection.ResourceKeys
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.ports.ServerDefaults
import com.jetbrains.rdserver.unattendedHost.assertStopsAtStringTable
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.nio.channels.SocketChannel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

class UnattendedServerTest {
  @Test
  fun `clients of the link reach the connection span, and past it each wire's session lasts until its client hangs up`() {
    val failures = CopyOnWriteArrayList<Throwable>()
    val log = Logger.getLogger("com.jetbrains.rdserver.connection.ConnectionLog")
    // Keeps only records that carry a throwable; publish may run on server threads, which is why
    // failures is a copy-on-write list.
    log.addHandler(object : Handler() {
      override fun publish(record: LogRecord) {
        record.thrown?.let(failures::add)
      }
      override fun flush() {}
      override fun close() {}
    })
    val manager = UnattendedModeManagerImpl.getInstance()
    runBlocking { manager.initUnattendedMode(InetAddress.getByName("127.0.0.1"), ServerDefaults.UNATTENDED_HOST) }
    val link = URI(manager.remoteDevDirectLink()!!)
    val clients = List(2) { SocketChannel.open(InetSocketAddress(link.host, link.port)) }
    waitFor { failures.size == 2 }
    // With initialize set to false, Class.forName loads the class without running its initializer,
    // so the lookup itself cannot throw that error again.
    assertStopsAtStringTable(failures.first { it is ExceptionInInitializerError }, Class.forName("com.jetbrains.rdserver.connection.ConnectionSpanCoroutine", false, javaClass.classLoader))

    // past the span's table, as the span does
    val wires = clients.map { client -> manager.server!!.wires.single { it.channel.remoteAddress == client.localAddress } }
    wires.forEach { service<ResourceKeys>().startSession(application.getLifetime(), it, EdtScheduler, false) }
    waitFor { wires.all { ClientSessionsManager.getAppSession(it.clientId) != null } }
    val sessions = wires.map { ClientSessionsManager.getAppSession(it.clientId)!! }
    assertEquals(wires.map { it.clientId }, sessions.map { it.clientId })
    val streaming = sessions.first().service<LuxHostConnection>()

    clients.first().close()
    waitFor { !streaming.lifetime.isAlive }
    assertTrue(sessions.first().isDisposed)
    assertFalse(sessions.last().isDisposed)
    clients.last().close()
  }

  /**
   * Polls the condition every 10 ms and throws IllegalStateException with "timed out" once 10
   * seconds have passed.
   */
  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      Thread.sleep(10)
    }
  }
}
