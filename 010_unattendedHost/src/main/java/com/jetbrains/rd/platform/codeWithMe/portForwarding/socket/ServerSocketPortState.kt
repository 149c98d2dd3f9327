package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

/** Where the socket a forwarded port is reached at stands. */
sealed class ServerSocketPortState {
  object NotAssigned : ServerSocketPortState()
  class Assigned(val port: Int) : ServerSocketPortState()
  /**
   * reason may be null when the failure has no message.
   */
  class FailedToAssign(val reason: String?) : ServerSocketPortState()
}
