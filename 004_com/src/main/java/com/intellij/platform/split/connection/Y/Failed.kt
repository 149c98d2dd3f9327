package com.intellij.platform.split.connection.Y

/** The connection failed; [failure] gives the failure. */
class Failed(private val failure: Throwable) : WireConnectionState() {
  fun failure(): Throwable = failure

  /**
   * This is a plain class, so two failures are equal only if they are the same object.
   */
  override fun toString(): String = "failed: $failure"
}
