// Stand-in for the host platform's blocking run of a coroutine from non-suspending code.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Plain runBlocking: unlike the platform, the caller's cancellation does not reach the action.
 */
fun <T> runBlockingCancellable(action: suspend CoroutineScope.() -> T): T = runBlocking(block = action)
