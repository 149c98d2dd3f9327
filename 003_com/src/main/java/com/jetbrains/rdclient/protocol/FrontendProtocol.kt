package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import javax.swing.SwingUtilities

/** Sets up what the front end keeps on a new protocol with the host. */
interface FrontendProtocolInitializer {
  /**
   * Called with each new protocol to the host.
   */
  fun initialize(protocol: Protocol)

  companion object {
    val EP_NAME: ExtensionPointName<FrontendProtocolInitializer> = ExtensionPointName("com.intellij.frontendProtocolInitializer")
  }
}

/** Registers the marshallers of models that a new protocol needs from its start. */
interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    val EP_NAME: ExtensionPointName<RdStartUpSerializerRegistrar> = ExtensionPointName("com.intellij.rdStartUpSerializerRegistrar")
  }
}

/** Runs the protocol's messages on the UI thread while [lifetime] lives. */
class RdDispatcher(private val lifetime: Lifetime) : IScheduler {
  override fun queue(action: () -> Unit) {
    // The lifetime is checked again on the UI thread because it may end before the action runs. An
    // ended lifetime drops the action without notice.
    if (lifetime.isAlive) SwingUtilities.invokeLater { if (lifetime.isAlive) action() }
  }

  /**
   * True when called on the UI thread, which is the thread this scheduler runs actions on.
   */
  override val isActive: Boolean get() = SwingUtilities.isEventDispatchThread()
}
