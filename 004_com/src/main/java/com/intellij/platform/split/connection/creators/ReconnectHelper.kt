package com.intellij.platform.split.connection.creators

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Tries the creators of [registry] again and again, with the retry delay between rounds, until one connects. */
internal class ReconnectHelper(private val registry: CreatorRegistry, private val lifetime: Lifetime) {
  suspend fun attemptLoop(): TransportInfo? {
    // Checked before each round: a terminated lifetime gives null without trying, and null is
    // returned only then.
    while (lifetime.isAlive) {
      val transport = registry.connect(lifetime)
      if (transport != null) {
        ReconnectLoggerHolder.LOGGER.info("reconnected through ${transport.name}")
        return transport
      }
      RetryDelayJob.run()
    }
    return null
  }

  /**
   * startCoroutineUninterceptedOrReturn gives the result, or COROUTINE_SUSPENDED when the loop
   * suspends.
   */
  companion object {
    // Runs the loop with an explicit continuation, as a resumed ResumeContinuation does.
    fun attemptLoop(helper: ReconnectHelper, first: Any?, second: Any?, continuation: Continuation<Any?>): Any? =
      (suspend { helper.attemptLoop() }).startCoroutineUninterceptedOrReturn(continuation)
  }
}
