// Stand-in for the rd framework's pending result of a call: its listeners hear the outcome once it is set.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

open class RdTask<T> {
  val result: Property<RdTaskResult<T>?> = Property(null)

  fun set(value: T) {
    result.value = RdTaskResult.Success(value)
  }

  fun setCancelled() {
    if (result.value == null) result.value = RdTaskResult.Cancelled
  }

  fun setFault(error: Throwable) {
    result.value = RdTaskResult.Fault(error)
  }

  /** Calls [handler] once, with the outcome, while [lifetime] lives. */
  fun adviseResult(lifetime: Lifetime, handler: (RdTaskResult<T>) -> Unit) {
    var done = false
    result.advise(lifetime) { r -> if (r != null && !done) { done = true; handler(r) } }
  }

  /** The value, once set; a fault is thrown, a cancellation cancels. */
  suspend fun await(): T = suspendCancellableCoroutine { cont ->
    adviseResult(Lifetime.Eternal) { r ->
      when (r) {
        is RdTaskResult.Success -> cont.resume(r.value)
        is RdTaskResult.Cancelled -> cont.cancel(CancellationException("call cancelled"))
        is RdTaskResult.Fault -> cont.resumeWithException(r.error)
      }
    }
  }

  companion object {
    @JvmStatic
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().apply { set(value) }
  }
}
