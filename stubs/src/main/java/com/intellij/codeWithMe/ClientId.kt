// Stand-in for the host platform's id of a client (the local one or a remote guest).
package com.intellij.codeWithMe

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

data class ClientId(val value: String) {
  override fun toString(): String = value

  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    /**
     * Empty here; the platform's carries the current client id into coroutines.
     */
    @JvmStatic
    fun coroutineContext(): CoroutineContext = EmptyCoroutineContext

    private val currentId = ThreadLocal.withInitial { localId }

    /** The client that the current thread works for (the local one unless set by [withClientId]). */
    @JvmStatic
    val current: ClientId get() = currentId.get()

    internal fun setCurrent(clientId: ClientId) = currentId.set(clientId)

    @JvmStatic
    val isCurrentlyUnderLocalId: Boolean get() = current == localId

    @JvmStatic
    fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T = withClientId(clientId, action)

    @JvmStatic
    fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(previous)
      }
    }
  }
}
