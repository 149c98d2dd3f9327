package com.intellij.platform.split.connection.Y

import com.jetbrains.rd.util.reactive.Property

/** A wire of a connection; [Z] is its state, [C] until it connects. */
open class t {
  private val state = WireState()

  fun Z(): WireState = state
}

/** The state of a wire: its listeners hear each new state; [Z] is the current one. */
class WireState : Property<b>(C) {
  fun Z(): b = value
}
