package com.intellij.platform.split.connection.Y.Y.Z

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.ISource
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/**
 * The wires of the client sessions by client id: each session's connection, its wire with its state,
 * speed and ping strategy, and the delay control of its transport.
 */
class t {
  private val sessions = ConcurrentHashMap<ClientId, Session>()
  private val transports = ConcurrentHashMap<ClientId, Transport>()

  fun register(lifetime: Lifetime, clientId: ClientId, session: Session, transport: Transport) {
    sessions[clientId] = session
    transports[clientId] = transport
    lifetime.onTermination {
      sessions.remove(clientId, session)
      transports.remove(clientId, transport)
    }
  }

  /** The session of [clientId]. */
  fun Y_3(clientId: ClientId): Session? = sessions[clientId]

  /** The transport of [clientId]. */
  fun Z_5(clientId: ClientId): Transport? = transports[clientId]

  /** All sessions. */
  fun Z_6(): Collection<Session> = sessions.values

  interface Session {
    fun Z(): Connection
  }

  interface Connection {
    fun Z(): Wire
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
