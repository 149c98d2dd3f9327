// Stand-in for the rd framework's handler side of a call: the side that answers sets the handler (run in process).
package com.jetbrains.rd.framework.impl

class RdEndpoint<TReq, TRes> {
  @Volatile
  private var handler: ((TReq) -> TRes)? = null

  fun set(handler: (TReq) -> TRes) {
    this.handler = handler
  }

  /** Runs the handler, if one is set. */
  fun call(request: TReq): TRes? = handler?.invoke(request)
}
