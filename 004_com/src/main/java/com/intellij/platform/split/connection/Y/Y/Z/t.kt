package com.intellij.platform.split.connection.Y.Y.Z

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/**
 * The wires of the client sessions by client id: each session's connection, its wire with its state,
 * speed and ping strategy, and the delay control of its transport.
 */
class t {
  private val sessions = ConcurrentHashMap<ClientId, Session>()
  private val transports = ConcurrentHashMap<ClientId, Transport>()

  /** Registers [session] (and the delay control of its [transport], if it has one) for [clientId] while [lifetime] lives. */
  fun register(lifetime: Lifetime, clientId: ClientId, session: Session, transport: Transport?) {
    sessions[clientId] = session
    // Without a transport, an earlier transport for this client stays registered.
    transport?.let { transports[clientId] = it }
    lifetime.onTermination {
      // Two-argument remove drops an entry only if it still holds this value, so a newer
      // registration for the same client survives an older lifetime's end.
      sessions.remove(clientId, session)
      transport?.let { transports.remove(clientId, it) }
    }
  }

  /** Registers [wire] as the connection of [clientId]'s session while [lifetime] lives; the wire has no delay control. */
  fun register(lifetime: Lifetime, clientId: ClientId, wire: com.intellij.platform.split.connection.Y.t): WireConnection =
    WireConnection(wire).also { register(lifetime, clientId, Session { it }, null) }

  /** The session of [clientId]. */
  fun Y_3(clientId: ClientId): Session? = sessions[clientId]

  /** The transport of [clientId]. */
  fun Z_5(clientId: ClientId): Transport? = transports[clientId]

  /** All sessions. */
  fun Z_6(): Collection<Session> = sessions.values

  fun interface Session {
    fun Z(): Connection
  }

  interface Connection {
    fun Z(): Wire

    /** The round trips measured over the connection, directly and from the UI thread (ms). */
    val directPings: IPropertyView<Int>

    val uiPings: IPropertyView<Int>
  }

  /** The connection over [wire]: its state is the wire's; its pings are set by what measures them. */
  class WireConnection(wire: com.intellij.platform.split.connection.Y.t) : Connection {
    /**
     * Both start at 0 and keep that value until something measuring them sets it.
     */
    override val directPings = Property(0)

    override val uiPings = Property(0)

    private val entry = object : Wire {
      override val connected = wire.connected

      // A bare wire measures no speed, so it reports an empty string.
      override val transferSpeed: String get() = ""

      override fun Z_9(): ISource<Any> = wire.Z()

      // There is no strategy here, so there is no strategy delay control either.
      override fun Z_8(): Strategy? = null
    }

    override fun Z(): Wire = entry
  }

  interface Wire {
    val connected: IPropertyView<Boolean>

    val transferSpeed: String

    /** The state of the wire. */
    fun Z_9(): ISource<Any>

    /** The ping strategy, if it has one. */
    fun Z_8(): Strategy?
  }

  interface Strategy {
    fun Z_4(): Delayable?
  }

  interface Transport {
    fun Z_4(): Delayable
  }

  /** Adds a delay to what is sent. */
  fun interface Delayable {
    fun Z(delay: Duration)
  }
}
