package com.intellij.platform.split.connection.Y

/** The wire is connected; [n] is the state itself. */
data object e : b() {
  val n: e get() = this
}
