// Stand-in for the host platform's coroutine context element that carries a client id.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** While a coroutine with it runs, [ClientId.current] is [clientId]. */
class ClientIdContextElement(val clientId: ClientId) : AbstractCoroutineContextElement(Key), ThreadContextElement<ClientId> {
  companion object Key : CoroutineContext.Key<ClientIdContextElement>

  override fun updateThreadContext(context: CoroutineContext): ClientId = ClientId.current.also { ClientId.setCurrent(clientId) }

  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId) = ClientId.setCurrent(oldState)
}

fun ClientId.asContextElement(): CoroutineContext = ClientIdContextElement(this)
