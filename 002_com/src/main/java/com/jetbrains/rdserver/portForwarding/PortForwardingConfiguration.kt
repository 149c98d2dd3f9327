package com.jetbrains.rdserver.portForwarding

/**
 * Port 0 is excluded. 65535 is the largest TCP port.
 */
object PortForwardingConfiguration {
  /** The TCP port numbers a port can be forwarded from or to. */
  @JvmStatic
  val validPortsRange: IntRange = 1..65535
}
