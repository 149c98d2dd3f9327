package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.ide.model.RdRequestEnvelope
import com.jetbrains.rd.ide.model.requestsModel
import com.jetbrains.rdclient.client.protocol
import java.util.concurrent.atomic.AtomicLong

/** Numbers the front end's requests in the order they are submitted and sends them to the host. */
class FrontendAsyncRequestExecutor(private val session: ClientAppSession) {
  private val lastId = AtomicLong(-1)

  /** The number of the last request sent, or -1 before the first. */
  val lastQueuedRequest: Long
    get() = lastId.get()

  fun submitRequest(request: FrontendSimpleRequest) {
    // The model is built outside the lock, so a slow createModel does not block other submitters.
    val model = request.createModel()
    // Numbering and firing share one lock, so the host gets requests in id order. The first id is
    // 0.
    synchronized(this) {
      val id = lastId.incrementAndGet()
      LOG.debug { "request $id: ${request.debugDescription()}" }
      session.protocol.requestsModel.request.fire(RdRequestEnvelope(id, model))
    }
  }

  companion object {
    private val LOG = Logger.getInstance(FrontendAsyncRequestExecutor::class.java)

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor = session.service()
  }
}
