package com.jetbrains.thinclient.reconnect

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a suspend block that never returns normally, using the given scope as its receiver.
 */
private class ScopedSuspendBlock(val block: suspend CoroutineScope.() -> Nothing) {
    suspend operator fun invoke(receiver: CoroutineScope) {
        receiver.block()
    }
}
