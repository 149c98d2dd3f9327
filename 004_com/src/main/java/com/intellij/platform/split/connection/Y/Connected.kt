package com.intellij.platform.split.connection.Y

/** The wire is connected; [state] is the state itself. Its client is the one to confirm. */
data object Connected : WireConnectionState() {
  val state: Connected get() = this

  /**
   * Only this state answers true. Every other state inherits false.
   */
  override fun carriesClientToConfirm(): Boolean = true
}
