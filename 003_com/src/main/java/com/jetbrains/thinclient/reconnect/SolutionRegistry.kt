package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.awaitCancellation

/** The host's solutions open on the client. */
class SolutionRegistry {
  /**
   * Copy-on-write, so [solutions] can be iterated while other coroutines add or remove entries.
   */
  private val open = CopyOnWriteArrayList<Solution>()

  val solutions: List<Solution> get() = open

  /** Keeps [solution] open until the caller is cancelled. */
  suspend fun onSolutionRegistered(solution: Solution): Nothing {
    open += solution
    try {
      // The solution leaves the list however this wait ends, since awaitCancellation only ever
      // throws.
      awaitCancellation()
    }
    finally {
      open -= solution
    }
  }

  fun onSolutionDisposed(hostId: Int) {
    logger<SolutionRegistry>().info("Solution $hostId is closed")
  }
}
