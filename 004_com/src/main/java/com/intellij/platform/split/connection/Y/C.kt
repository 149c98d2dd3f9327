package com.intellij.platform.split.connection.Y

/** The state of a wire before its connection is established; [n] is the state itself. */
data object C : b() {
  val n: C get() = this
}
