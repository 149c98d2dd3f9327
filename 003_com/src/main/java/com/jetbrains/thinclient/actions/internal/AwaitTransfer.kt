package com.jetbrains.thinclient.actions.internal

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await

/**
 * Awaits the transfer future.
 * */
private suspend fun awaitTransfer(future: CompletableFuture<Unit>) {
    future.await()
}
