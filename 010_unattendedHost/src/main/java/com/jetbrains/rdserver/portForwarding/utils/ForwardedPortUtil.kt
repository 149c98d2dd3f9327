package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort

object ForwardedPortUtil {
  /** Global forwardings are the host's own, for every client; users forward their ports per client. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = isGlobalForwardedPort(port.configuration)
}
