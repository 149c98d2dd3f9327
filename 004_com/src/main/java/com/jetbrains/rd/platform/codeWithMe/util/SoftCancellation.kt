package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

/**
 * Launches [block], which the end of this lifetime does not cancel at once: it first runs
 * [onTermination] (which should make the block finish), waits up to [timeout] for it, and only then
 * cancels it.
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  timeout: Duration,
  onTermination: () -> Unit,
  dispatcher: CoroutineDispatcher,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  // The SupervisorJob has no parent, so the end of an outer scope does not cancel the block; only
  // the termination handler below does.
  val job = CoroutineScope(SupervisorJob() + dispatcher + CoroutineName(name)).launch(block = block)
  onTermination {
    onTermination()
    // This blocks the terminating thread for up to the timeout; a timeout yields null instead of
    // throwing.
    runBlocking { withTimeoutOrNull(timeout) { job.join() } }
    // Cancelling a job that already finished does nothing.
    job.cancel()
  }
  return job
}
