package com.intellij.platform.split.connection.Y

/** The other side refused the connection; [Z] gives its reason. */
class Refused(private val reason: String) : WireConnectionState() {
  fun Z(): String = reason

  override fun toString(): String = "refused: $reason"
}
