package com.intellij.platform.split.connection.Y

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.Y.w.Y.a
import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler

/** A wire of a client's session: it carries the protocol over the transports attached to it ([Z] with one). */
abstract class t : IWire {
  /**
   * The same wire may be carried over several transports in turn, each attached with Z.
   */
  abstract val sessionId: String

  abstract val clientId: ClientId

  /** Where the protocol's messages are handled. */
  abstract val scheduler: IScheduler

  /** The certificate the other side showed, if it showed one. */
  abstract val peerCertificate: java.security.cert.X509Certificate?

  abstract fun getName(): String

  /** The state of the wire's connection. */
  abstract fun Z(): WireStateProperty

  /** Carries the wire over [transport] from now on. */
  abstract fun Z(transport: a)

  /** Starts sending and receiving. */
  abstract fun Y()
}
