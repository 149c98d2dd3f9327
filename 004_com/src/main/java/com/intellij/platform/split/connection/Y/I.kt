package com.intellij.platform.split.connection.Y

/** The other side refused the connection; [Z] gives its reason. */
class I(private val reason: String) : b() {
  fun Z(): String = reason

  override fun toString(): String = "refused: $reason"
}
