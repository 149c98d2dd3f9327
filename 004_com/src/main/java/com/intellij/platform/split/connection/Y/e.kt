package com.intellij.platform.split.connection.Y

/** The wire is connected; [n] is the state itself. Its client is the one to confirm. */
data object e : b() {
  val n: e get() = this

  override fun w(): Boolean = true
}
