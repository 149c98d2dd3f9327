// Stand-in for the rd protocol model that carries the front end's numbered requests to the host.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

class RdRequestEnvelope(val id: Long, val request: RdRequest)

class RequestsModel {
  val request: Signal<RdRequestEnvelope> = Signal()
}

val IProtocol.requestsModel: RequestsModel
  get() = getOrCreateExtension(RequestsModel::class) { RequestsModel() }
