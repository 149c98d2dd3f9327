// Stand-in for the rd framework's suspending start of a call within a lifetime.
package com.jetbrains.rd.framework.util

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime

/** Starts the call for the length of [lifetime] and waits for its result. */
suspend fun <TReq, TRes> RdCall<TReq, TRes>.startSuspending(lifetime: Lifetime, request: TReq): TRes {
  val result = startSuspending(request)
  return if (lifetime.isAlive) result else throw kotlinx.coroutines.CancellationException("the lifetime ended")
}
