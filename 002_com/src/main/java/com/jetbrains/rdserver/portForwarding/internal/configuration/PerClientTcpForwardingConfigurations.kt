package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.TcpForwardingType

/** The port a per-client forwarding would like to be reached at on the other side. */
data class PerClientPortAttributes(val preferredPortNumber: Int)

/** A host port forwarded to one client. */
data class PerClientTcpForwardingConfigurationImpl(val attributes: PerClientPortAttributes) : PortConfiguration.TcpForwarding {
  /**
   * These are data classes, so two configurations with equal attributes are equal. A direct
   * forwarding carries a host port to the client.
   */
  override val type: TcpForwardingType get() = TcpForwardingType.PER_CLIENT_DIRECT
}

/** One client's port forwarded to the host. */
data class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientPortAttributes) : PortConfiguration.TcpForwarding {
  /**
   * A reversed forwarding carries a client port to the host, and its type tells the manager to
   * take the confirming path.
   */
  override val type: TcpForwardingType get() = TcpForwardingType.PER_CLIENT_REVERSED
}
