// Stand-in for the rd framework's call: the side that handles it sets a handler, the other side starts it
// and hears the result (the handler runs in process). With no handler set, the call faults.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null
  private var handlerScheduler: IScheduler? = null

  fun set(cancellationScheduler: IScheduler? = null, handlerScheduler: IScheduler? = null, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handlerScheduler = handlerScheduler
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> {
    val task = RdTask<TRes>()
    lifetime.onTermination { task.setCancelled() }
    val h = handler ?: return task.also { it.setFault(IllegalStateException("no handler is set for this call")) }
    val run = {
      try {
        h(lifetime, request).adviseResult(Lifetime.Eternal) { task.result.value = it }
      }
      catch (e: Throwable) {
        task.setFault(e)
      }
    }
    handlerScheduler?.queue(run) ?: run()
    return task
  }

  /** Starts the call and hands the outcome to [onResult] on [scheduler]. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq, onResult: (RdTaskResult<TRes>) -> Unit) {
    start(lifetime, request).adviseResult(Lifetime.Eternal) { r -> scheduler.queue { onResult(r) } }
  }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)
}
