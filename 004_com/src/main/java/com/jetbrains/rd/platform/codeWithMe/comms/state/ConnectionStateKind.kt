package com.jetbrains.rd.platform.codeWithMe.comms.state

/** The state of a session's connection, as its owner reports it. */
sealed class ConnectionStateKind {
  data object NotConnected : ConnectionStateKind()

  data object Connecting : ConnectionStateKind()

  data object Connected : ConnectionStateKind()

  data class Faulted(val message: String?) : ConnectionStateKind()

  data class Closed(val exitCode: Int, val message: String?) : ConnectionStateKind()

  data object Declined : ConnectionStateKind()

  data object Terminated : ConnectionStateKind()
}
