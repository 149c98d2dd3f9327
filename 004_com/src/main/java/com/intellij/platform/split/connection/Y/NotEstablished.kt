package com.intellij.platform.split.connection.Y

/** The state of a wire before its connection is established; [n] is the state itself. */
data object NotEstablished : WireConnectionState() {
  val n: NotEstablished get() = this
}
