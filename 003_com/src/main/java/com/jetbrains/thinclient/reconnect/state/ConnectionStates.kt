package com.jetbrains.thinclient.reconnect.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The states the client's connection goes through, and how a failed connection is handled. */
object ConnectionStates {
  /** The latest state, for whoever shows it. */
  val sink: MutableSharedFlow<ConnectionStateKind> = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  /**
   * Until a handler is set, every failed connection is left without a retry.
   */
  val errorDelegate: RetryDecision = RetryDecision()
}

/** Decides whether a failed connection is tried again; nobody is asked until a [handler] is set. */
class RetryDecision {
  /**
   * Volatile, so a handler set on one thread is used for failures handled on another.
   */
  @Volatile
  var handler: RetryHandler = RetryHandler { false }
}

fun interface RetryHandler {
  /** Whether to try again. */
  fun Z(): Boolean
}
