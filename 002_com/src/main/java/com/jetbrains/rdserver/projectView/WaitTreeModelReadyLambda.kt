/*
 * Invoked with a coroutine scope that it ignores, so callers carry on without suspending.
 */
package com.jetbrains.rdserver.projectView

import kotlinx.coroutines.CoroutineScope

internal class WaitTreeModelReadyLambda {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Does nothing; completes immediately.
  }
}
