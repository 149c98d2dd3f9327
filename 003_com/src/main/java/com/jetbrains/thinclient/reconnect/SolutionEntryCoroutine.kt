/*
 * Registers one solution inside a coroutine scope tied to the given lifetime, then reports its
 * host id as disposed once registration ends.
 */
package com.jetbrains.thinclient.reconnect

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.lifetimedCoroutineScope

@Suppress("unused")
internal suspend fun solutionEntryCoroutine(
    registry: SolutionRegistry,
    lifetime: Lifetime,
    entry: Map.Entry<Int, Solution>
) {
    lifetimedCoroutineScope(lifetime) {
        val (hostId, solution) = entry

        try {
            registry.onSolutionRegistered(solution)
        } finally {
            // This runs in finally, so disposal is reported even when registration throws.
            registry.onSolutionDisposed(hostId)
        }
    }
}
