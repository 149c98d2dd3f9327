// Stand-in for the host platform's suspending handlers of rd calls: the handler runs in a coroutine of
// the call's lifetime, carrying the client id that was current when it was set; what it throws faults the call.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.launch

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  val clientId = ClientId.current
  set { lifetime, request ->
    RdTask<TRes>().also { task ->
      lifetime.coroutineScope.launch(clientId.asContextElement()) {
        try {
          task.set(handler(lifetime, request))
        }
        catch (e: Throwable) {
          task.setFault(e)
        }
      }
    }
  }
}
