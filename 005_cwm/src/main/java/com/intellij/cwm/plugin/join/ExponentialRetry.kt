package com.intellij.cwm.plugin.join

import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/** Runs [block] at most [attempts] times until it succeeds, waiting [factor] times longer before each retry than before the last. */
suspend fun <T> withExponentialRetry(factor: Double, attempts: Int, block: suspend () -> T): T {
  var delayMs = FIRST_DELAY_MS
  // attempts - 1 guarded tries, then a last unguarded one whose exception reaches the caller. With
  // 0 or 1, block still runs once.
  repeat(attempts - 1) {
    try {
      return block()
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Exception) {
      delay(delayMs.toLong())
      // With factor 2.0 the waits are 100, 200, 400 ms and so on.
      delayMs *= factor
    }
  }
  return block()
}

private const val FIRST_DELAY_MS = 100.0
