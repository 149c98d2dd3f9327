package com.intellij.platform.split.connection.creators

import com.intellij.openapi.Disposable

/** A transport that a creator has connected, with what to release when it is not taken. */
class ConnectionSlot(val transport: TransportInfo, val resources: Disposable) {
  val name: String get() = transport.name

  /**
   * Volatile, so a set on one thread is seen by readers on others.
   */
  @Volatile
  private var attemptNumber = 0

  val attempt: Int get() = attemptNumber

  fun setAttempt(attempt: Int) {
    attemptNumber = attempt
  }

  companion object {
    // Control-flow counter of the obfuscated paths: plain static state.
    @Volatile
    private var flowState = 0

    @JvmStatic
    fun getFlowState(): Int = flowState

    @JvmStatic
    fun setFlowState(value: Int) {
      flowState = value
    }
  }
}
