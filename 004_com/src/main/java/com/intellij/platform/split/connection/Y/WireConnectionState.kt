package com.intellij.platform.split.connection.Y

/** The state of a wire's connection: not yet established ([NotEstablished]), connected ([Connected]), closed ([Closed]), refused ([Refused]) or failed ([Failed]). */
sealed class WireConnectionState {
  /** Whether a wire in this state carries a client that the host is to confirm. */
  open fun carriesClientToConfirm(): Boolean = false
}
