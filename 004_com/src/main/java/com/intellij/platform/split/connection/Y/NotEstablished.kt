package com.intellij.platform.split.connection.Y

/** The state of a wire before its connection is established; [state] is the state itself. */
data object NotEstablished : WireConnectionState() {
  /**
   * Returns this object, so the value is equal to NotEstablished.
   */
  val state: NotEstablished get() = this
}
