package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

/** The port-forwarding part of a client's protocol. */
class PortForwardingModel {
  /** Asks the client to open a URL in its browser. */
  val openUrlInBrowser: Signal<String> = Signal()

  /** Asks the users whether a client's port may be forwarded to the host. */
  val askReverseForwardingConfirmation: RdCall<Int, Boolean> = RdCall()
}

/**
 * The first access creates the model on this protocol; later accesses return that same instance.
 */
val IProtocol.portForwardingModel: PortForwardingModel
  get() = getOrCreateExtension(PortForwardingModel::class) { PortForwardingModel() }
