// Stand-in for the host platform's id of a client (the local one or a remote guest).
package com.intellij.codeWithMe

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

data class ClientId(val value: String) {
  override fun toString(): String = value

  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    @JvmStatic
    fun coroutineContext(): CoroutineContext = EmptyCoroutineContext
  }
}
