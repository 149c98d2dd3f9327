/*
 * Suspends the calling coroutine until the given transfer future completes.
 */
package com.jetbrains.thinclient.actions.internal

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await

/**
 * Awaits the transfer future.
 * */
internal suspend fun awaitTransfer(future: CompletableFuture<Unit>) {
    // Waits without blocking a thread; a failed future rethrows its exception here.
    future.await()
}
