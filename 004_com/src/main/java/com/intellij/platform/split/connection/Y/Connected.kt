package com.intellij.platform.split.connection.Y

/** The wire is connected; [n] is the state itself. Its client is the one to confirm. */
data object Connected : WireConnectionState() {
  val n: Connected get() = this

  override fun carriesClientToConfirm(): Boolean = true
}
