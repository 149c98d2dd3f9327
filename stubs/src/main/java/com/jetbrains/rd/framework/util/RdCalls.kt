// Stand-in for the rd framework's suspending start of a call within a lifetime, and its suspending handler.
package com.jetbrains.rd.framework.util

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts the call for the length of [lifetime] and waits for its result. */
suspend fun <TReq, TRes> RdCall<TReq, TRes>.startSuspending(lifetime: Lifetime, request: TReq): TRes {
  val result = startSuspending(request)
  // Unlike rd, ending the lifetime cancels nothing here; it is checked after the result.
  return if (lifetime.isAlive) result else throw kotlinx.coroutines.CancellationException("the lifetime ended")
}

/** Handles the call with [handler], run in [scope]: its result answers the call, its failure faults it, an ended scope cancels it. */
fun <TReq, TRes> RdCall<TReq, TRes>.setSuspend(scope: CoroutineScope, handler: suspend (Lifetime, TReq) -> TRes) = set { lifetime, request ->
  RdTask<TRes>().also { task ->
    scope.launch {
      try {
        task.set(handler(lifetime, request))
      }
      catch (e: Throwable) {
        if (e is CancellationException) throw e
        task.setFault(e)
      }
    }.invokeOnCompletion { task.setCancelled() }
  }
}
