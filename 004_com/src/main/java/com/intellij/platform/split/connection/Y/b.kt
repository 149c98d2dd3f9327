package com.intellij.platform.split.connection.Y

/** The state of a wire's connection: not yet established ([C]), connected ([e]), closed ([u]), refused ([I]) or failed ([J]). */
sealed class b {
  /** Whether a wire in this state carries a client that the host is to confirm. */
  open fun w(): Boolean = false
}
