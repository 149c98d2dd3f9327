/*
 * Keeps a wire's connection state in step with the transport attached to it last. Attaching a
 * transport sets the state from its channel's isOpen(), and the public connected flag follows that
 * state. When the lifetime ends, the wire calls a() on the current transport's Z() and sets the
 * state to Closed.
 */
package com.intellij.platform.split.connection.Y.Y

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.Y.WireStateProperty
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.Closed
import com.intellij.platform.split.connection.Y.w.Y.a
import com.intellij.platform.split.connection.model.ConnectionStrategy
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import java.security.cert.X509Certificate

/**
 * The client's wire to the host over the transports attached to it: connected while one is open. [onPinRequested] is
 * asked to pin the host's certificate, [authHandler] for the host's password, [strategy] says where the host is.
 */
class T(
  private val lifetime: Lifetime,
  private val dispatcher: RdDispatcher,
  private val logPrefix: String,
  override val clientId: ClientId,
  transport: a,
  private val isHost: Boolean,
  private val onPinRequested: (T, List<ByteArray>, ByteArray) -> Unit,
  private val authHandler: ThinClientPasswordAuthHandler,
  private val strategy: ConnectionStrategy?,
) : t() {
  /**
   * The single source of the wire's state; isConnected and connected are derived from it.
   */
  private val state = WireStateProperty()
  private val isConnected = Property(false)

  /**
   * Volatile so that a transport attached by Z(transport) is seen by later reads of
   * peerCertificate and by the termination handler.
   */
  @Volatile
  private var transport: a = transport

  @Volatile
  var isStarted: Boolean = false
    private set

  override val connected: IPropertyView<Boolean> = isConnected

  override val sessionId: String = logPrefix

  override val scheduler: IScheduler get() = dispatcher

  override val peerCertificate: X509Certificate? get() = transport.certificate

  init {
    // Advised before the constructor's Z(transport) call below, so the first state set already
    // reaches isConnected. Any value other than Connected, Closed included, reads as false.
    state.advise(lifetime) { isConnected.value = it == Connected }
    lifetime.onTermination {
      // Reads this.transport when the lifetime ends, so it acts on the transport attached last,
      // not on the constructor's argument.
      this.transport.Z().a()
      state.value = Closed
    }
    // Attaches the constructor's transport, which gives the state its first value.
    Z(transport)
  }

  override fun getName(): String = logPrefix

  override fun Z(): WireStateProperty = state

  override fun Z(transport: a) {
    this.transport = transport
    // The state comes from the channel's isOpen() only at the moment of attaching. A closed
    // transport attached here makes the wire Closed at once.
    state.value = if (transport.Z().isOpen()) Connected else Closed
  }

  override fun Y() {
    // Only this method can set isStarted, because its setter is private.
    isStarted = true
  }
}
