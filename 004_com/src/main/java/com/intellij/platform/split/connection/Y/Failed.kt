package com.intellij.platform.split.connection.Y

/** The connection failed; [Z] gives the failure. */
class Failed(private val failure: Throwable) : WireConnectionState() {
  fun Z(): Throwable = failure

  override fun toString(): String = "failed: $failure"
}
