package com.intellij.platform.split.connection.Y

/** The other side refused the connection; [reason] gives its reason. */
class Refused(private val reason: String) : WireConnectionState() {
  fun reason(): String = reason

  /**
   * This is a plain class, so two refusals with the same reason are still not equal.
   */
  override fun toString(): String = "refused: $reason"
}
