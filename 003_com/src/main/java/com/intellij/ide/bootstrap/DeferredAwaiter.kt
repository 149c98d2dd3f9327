/*
 * Suspends until the wrapped deferred completes, then returns its result.
 */
package com.intellij.ide.bootstrap

import kotlinx.coroutines.Deferred

internal class DeferredAwaiter(private val deferred: Deferred<*>) {
  suspend fun startCoroutine(): Any? {
    return deferred.await()
  }
}
