package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.Y.WireStateProperty
import com.intellij.platform.split.connection.Y.e
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.w.Y.a
import com.intellij.platform.split.connection.Y.w.Y.i
import com.intellij.platform.split.connection.transport.provider.source.ConnectionProvider
import com.intellij.platform.split.connection.transport.provider.source.ConnectionProviderSource
import com.intellij.platform.split.connection.transport.provider.source.LifetimeBoundService
import com.intellij.platform.split.connection.transport.session.result.OpenResult
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.security.cert.X509Certificate
import java.util.UUID

/**
 * The host's server of direct connections. Started, it listens on [address] while the lifetime lives, and each
 * [ConnectionProvider.open] of its source takes the next client that connects; [connect] connects out to a client
 * that listens. The first wire either way goes to [connection], the connection that the host waits for.
 */
class RdServer(private val address: InetSocketAddress) : LifetimeBoundService {
  val connection: i = i()

  override suspend fun start(definition: LifetimeDefinition): ConnectionProviderSource {
    val channel = runInterruptible(Dispatchers.IO) { ServerSocketChannel.open().bind(address) }
    definition.onTermination(channel::close)
    val provider = ConnectionProvider { accept(channel) }
    return ConnectionProviderSource { provider }
  }

  suspend fun connect(address: InetSocketAddress) {
    take(SocketWire(runInterruptible(Dispatchers.IO) { SocketChannel.open(address) }))
  }

  private suspend fun accept(channel: ServerSocketChannel): OpenResult =
    try {
      OpenResult.Opened(take(SocketWire(runInterruptible(Dispatchers.IO) { channel.accept() })))
    }
    catch (e: IOException) {
      OpenResult.Failed(e)
    }

  private fun take(wire: SocketWire): SocketWire = wire.also { connection.offer(it) }
}

/** A wire over a connected socket: connected from the start, until it is closed. */
class SocketWire(val channel: SocketChannel) : t(), Closeable {
  private val state = WireStateProperty()

  override val sessionId: String = UUID.randomUUID().toString()

  override val clientId: ClientId = ClientId(sessionId)

  override val scheduler: IScheduler get() = EdtScheduler

  override val peerCertificate: X509Certificate? get() = null

  override val connected: IPropertyView<Boolean> = Property(true)

  init {
    Z().set(e.n)
  }

  override fun getName(): String = sessionId

  override fun Z(): WireStateProperty = state

  override fun Z(transport: a) = Unit

  override fun Y() = Unit

  override fun close() = channel.close()
}
