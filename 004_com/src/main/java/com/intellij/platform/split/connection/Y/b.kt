package com.intellij.platform.split.connection.Y

/** The state of a wire; [w] tells whether a wire in this state carries a client that the host is to confirm. */
interface b {
  fun w(): Boolean = false
}
