package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

/**
 * The host's port forwarding service: a reversed port is forwarded once the users confirm it, any other at once.
 */
internal class BackendPortForwardingManager : PortForwardingManagerImpl() {
  /**
   * Only per-client reversed ports take the confirming path. Every other configuration, including
   * per-client direct, is created directly.
   */
  override suspend fun tryCreatePort(portNumber: Int, configuration: PortConfiguration, presentation: PortPresentation, labels: Set<String>): PortForwardingResult =
    if (isPerClientReversedForwardedPort(configuration)) createReversePort(portNumber, configuration, presentation, labels)
    else createDirectPort(portNumber, configuration, presentation, labels)
}
