package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdRequestEnvelope
import com.jetbrains.rd.ide.model.requestsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Session service: runs the requests that the client sends on its request model, in the order they come, in the
 * session's [scope]; each goes to the registered processor of its type, its changes into one patch of the client.
 */
class BackendRdRequestsHost(private val session: ClientAppSession, scope: CoroutineScope) {
  init {
    // Unbounded, so trySend from the protocol callback never blocks or fails; requests queue here
    // and run one at a time, in arrival order.
    val requests = Channel<RdRequestEnvelope>(Channel.UNLIMITED)
    val lifetime = LifetimeDefinition()
    // The subscription ends with the scope's job, so nothing is queued once the loop below has
    // stopped.
    scope.coroutineContext.job.invokeOnCompletion { lifetime.terminate() }
    session.protocol.requestsModel.request.advise(lifetime) { requests.trySend(it) }
    scope.launch {
      for (envelope in requests) {
        try {
          execute(envelope)
        }
        catch (e: Throwable) {
          // Cancellation is rethrown so the loop ends with the scope; any other failure is logged
          // and the next request still runs.
          if (e is CancellationException) throw e
          LOG.error("request ${envelope.id} failed", e)
        }
      }
    }
  }

  private suspend fun execute(envelope: RdRequestEnvelope) {
    val request = envelope.request
    // A request with no registered processor is logged and skipped, and no accumulating session is
    // opened for it.
    val processor = BackendRdRequestProcessor.forRequest(request) ?: return LOG.error("no processor for request ${envelope.id}: ${request.javaClass.name}")
    session.getEngine().openAccumulatingSession(false, processor.description, session).use { token ->
      processor.execute(RequestExecutionContext(session), token.session.changeScope, request)
    }
  }

  private companion object {
    val LOG = Logger.getInstance(BackendRdRequestsHost::class.java)
  }
}
