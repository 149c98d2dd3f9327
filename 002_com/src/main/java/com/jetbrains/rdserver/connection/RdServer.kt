package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.Y.Failed
import com.intellij.platform.split.connection.Y.WireStateProperty
import com.intellij.platform.split.connection.Y.WireConnectionState
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.Closed
import com.intellij.platform.split.connection.Y.w.Y.a
import com.intellij.platform.split.connection.Y.w.Y.i
import com.intellij.platform.split.connection.transport.provider.source.ConnectionProvider
import com.intellij.platform.split.connection.transport.provider.source.ConnectionProviderSource
import com.intellij.platform.split.connection.transport.provider.source.LifetimeBoundService
import com.intellij.platform.split.connection.transport.session.result.OpenResult
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.map
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * The host's server of direct connections. Started, it listens on [address] while the lifetime lives, and each
 * [ConnectionProvider.open] of its source takes the next client that connects; [connect] connects out to a client
 * that listens. The first wire either way goes to [connection], the connection that the host waits for.
 */
class RdServer(private val address: InetSocketAddress) : LifetimeBoundService {
  val connection: i = i()

  private val opened = ConcurrentHashMap.newKeySet<SocketWire>()

  /** The wires the server opened that are still connected; those left are closed when its lifetime ends. */
  val wires: Set<SocketWire> get() = opened

  /** The port the server listens on, once started (a free one when [address] names port 0). */
  var port: Int = address.port
    private set

  override suspend fun start(definition: LifetimeDefinition): ConnectionProviderSource {
    // Binding blocks, so it runs on the IO dispatcher where cancellation can interrupt it.
    val channel = runInterruptible(Dispatchers.IO) { ServerSocketChannel.open().bind(address) }
    // Read back after binding, so port 0 turns into the port the system chose.
    port = (channel.localAddress as InetSocketAddress).port
    // A copy is iterated, since each close leaves the connected state and so removes the wire from
    // the set.
    definition.onTermination { opened.toList().forEach(SocketWire::close) }
    // Closing the channel makes a pending accept fail, which ends the serve loop.
    definition.onTermination(channel::close)
    val provider = ConnectionProvider { accept(channel) }
    return ConnectionProviderSource { provider }
  }

  /** Starts the server; while [lifetime] lives, each client that connects goes to its connection span, which starts its session. */
  suspend fun serve(lifetime: LifetimeDefinition) {
    val source = LifetimeBoundStartJob(this, lifetime).run()
    // A client's failed connection is logged as a warning.
    val failed = CoroutineExceptionHandler { _, error -> ConnectionLog.logger().warn("a client's connection failed", error) }
    lifetime.coroutineScope.launch {
      // Takes clients one at a time until accepting fails, the channel closing included.
      while (true) {
        when (val result = ConnectionOpenJob(source).run()) {
          is OpenResult.Opened -> lifetime.coroutineScope.launch(failed) {
            // Each client runs in its own coroutine, so a slow start does not hold up accepting
            // the next.
            ConnectionSpanCoroutine(lifetime, TransportType.DIRECT, result.wire.getName(), service<ResourceKeys>(), false, i().apply { offer(result.wire) })(this)
          }
          is OpenResult.Failed -> return@launch ConnectionLog.logger().info("the server on port $port stopped: ${result.error}")
        }
      }
    }
  }

  suspend fun connect(address: InetSocketAddress) {
    // Outgoing wires go through take like accepted ones, so they too are tracked and offered.
    take(SocketWire(runInterruptible(Dispatchers.IO) { SocketChannel.open(address) }))
  }

  private suspend fun accept(channel: ServerSocketChannel): OpenResult =
    try {
      // The blocking accept runs on the IO dispatcher; an IOException becomes Failed instead of
      // being thrown.
      OpenResult.Opened(take(SocketWire(runInterruptible(Dispatchers.IO) { channel.accept() })))
    }
    catch (e: IOException) {
      OpenResult.Failed(e)
    }

  private fun take(wire: SocketWire): SocketWire = wire.also {
    // Added before advising, so a wire that already left is removed at once rather than left
    // behind.
    opened += it
    it.Z().advise(Lifetime.Eternal) { state -> if (state != Connected.state) opened -= wire }
    connection.offer(it)
    // Reading starts last, so the wire is tracked and offered before it can leave.
    it.Y()
  }
}

/** A wire over a connected socket: connected until it is closed, the other side hangs up ([Closed]) or the socket fails ([Failed]). */
class SocketWire(val channel: SocketChannel) : t(), Closeable {
  private val state = WireStateProperty()

  /**
   * Makes the state change once, whichever of the reader thread and close comes first.
   */
  private val left = AtomicBoolean()

  /**
   * Set on one thread and read on others by peerCertificate.
   */
  @Volatile
  private var transport: a? = null

  /**
   * A fresh random id per wire, used as both its name and its client id.
   */
  override val sessionId: String = UUID.randomUUID().toString()

  override val clientId: ClientId = ClientId(sessionId)

  override val scheduler: IScheduler get() = EdtScheduler

  override val peerCertificate: X509Certificate? get() = transport?.certificate

  override val connected: IPropertyView<Boolean> = state.map { it == Connected.state }

  init {
    // A new wire starts connected, since its socket is already connected.
    Z().set(Connected.state)
  }

  override fun getName(): String = sessionId

  override fun Z(): WireStateProperty = state

  override fun Z(transport: a) {
    this.transport = transport
  }

  /** Reads the socket until the other side hangs up or the socket fails; the stand-in protocol takes no bytes. */
  override fun Y() {
    // A daemon thread, so a blocked read never keeps the process alive.
    thread(isDaemon = true, name = "wire $sessionId") {
      val buffer = ByteBuffer.allocate(8192)
      try {
        // read returns -1 at end of stream, when the other side hangs up; the bytes read are
        // discarded.
        while (channel.read(buffer.clear()) >= 0) Unit
        leave(Closed)
      }
      catch (error: IOException) {
        leave(Failed(error))
      }
      finally {
        // The socket closes however reading ends.
        channel.close()
      }
    }
  }

  override fun close() {
    // The state leaves first so the server drops the wire before the socket closes; after the
    // reader left, this does nothing.
    leave(Closed)
    transport?.Z()?.a()
    channel.close()
  }

  /** Leaves the connected state for [to], once. */
  private fun leave(to: WireConnectionState) {
    if (left.compareAndSet(false, true)) state.set(to)
  }
}
