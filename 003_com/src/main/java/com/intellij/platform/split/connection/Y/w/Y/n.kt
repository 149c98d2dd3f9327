package com.intellij.platform.split.connection.Y.w.Y

import com.intellij.platform.split.connection.creators.TransportCreatorRegistry
import com.intellij.platform.split.connection.model.ConnectionParams
import com.jetbrains.rd.util.lifetime.Lifetime

/** Opens the transports of a connection for as long as [lifetime] lives: [Z] with its parameters first, then [Z] with a lifetime. */
class n(private val lifetime: Lifetime) {
  private val creators = TransportCreatorRegistry("client")

  /**
   * Volatile so parameters set by Z(params) are seen by the suspending Z on another thread.
   */
  @Volatile
  private var params: ConnectionParams? = null

  fun Z(params: ConnectionParams) {
    this.params = params
  }

  /** The first transport that connects, open while [transportLifetime] lives. */
  suspend fun Z(transportLifetime: Lifetime): a {
    // Z(params) must be called first; otherwise this throws before anything is opened.
    val target = params?.Z()?.Y() ?: throw IllegalStateException("no connection parameters are set")
    // Nested so the transport ends with either lifetime: transportLifetime's through nesting, the
    // owner's through the handler below.
    val definition = transportLifetime.createNested()
    lifetime.onTermination { definition.terminate() }
    // When no creator connects, the nested lifetime is ended before throwing, so nothing
    // registered on it stays alive.
    val transport = creators.connect(definition) ?: run {
      definition.terminate()
      throw IllegalStateException("no transport reaches $target")
    }
    // Closing the returned channel ends the nested lifetime, and isOpen reports whether that
    // lifetime is still alive.
    return a(transport.name, null, object : a.Channel {
      override fun a() = definition.terminate()

      override fun isOpen(): Boolean = definition.isAlive
    })
  }
}
