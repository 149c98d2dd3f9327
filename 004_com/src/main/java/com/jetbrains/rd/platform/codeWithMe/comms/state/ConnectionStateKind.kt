/*
 * Closed set of connection states that a session's owner reports. States with no data are data
 * objects. Faulted, Closed and Terminated carry a message, and Closed and Terminated also an exit
 * code. Being sealed, a when over it can be exhaustive without an else branch.
 */
package com.jetbrains.rd.platform.codeWithMe.comms.state

import com.intellij.platform.split.connection.ConnectionDeclineReason

/** The state of a session's connection, as its owner reports it. */
sealed class ConnectionStateKind {
  data object NotConnected : ConnectionStateKind()

  data object Connecting : ConnectionStateKind()

  data object Connected : ConnectionStateKind()

  data class Faulted(val message: String?) : ConnectionStateKind()

  /**
   * Closed and Terminated have the same fields; only the subclass tells them apart.
   */
  data class Closed(val exitCode: Int, val message: String?) : ConnectionStateKind()

  data class Declined(val reason: ConnectionDeclineReason) : ConnectionStateKind()

  data class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind()
}
