package com.intellij.platform.split.connection.Y

/** The connection failed; [Z] gives the failure. */
class J(private val failure: Throwable) : b() {
  fun Z(): Throwable = failure

  override fun toString(): String = "failed: $failure"
}
