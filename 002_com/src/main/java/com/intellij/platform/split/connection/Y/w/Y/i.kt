package com.intellij.platform.split.connection.Y.w.Y

import com.intellij.platform.split.connection.Y.t
import kotlinx.coroutines.CompletableDeferred

/** A connection that the host waits for: the first wire that comes to it. */
class i {
  /**
   * Completes at most once; every later complete returns false, so only the first wire is kept.
   */
  private val wire = CompletableDeferred<t>()

  /** Hands [connected] over; tells whether it was taken (only the first wire is). */
  fun offer(connected: t): Boolean = wire.complete(connected)

  /**
   * Suspends until a wire is offered; every caller gets that same first wire.
   */
  suspend fun await(): t = wire.await()
}
