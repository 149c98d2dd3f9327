package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.requests.RdPatchEngine
import kotlinx.coroutines.CoroutineScope

/**
 * A client's patch engine (the changes sent to it), and the scope that patch work runs in while the client is connected.
 */
class BackendPatchEngineHost(val scope: CoroutineScope) {
  /**
   * There is one engine per service instance, that is, per client session, made when the service
   * is created.
   */
  val engine: PatchEngine = RdPatchEngine()

  companion object {
    // The `!!` throws NullPointerException if the session has no such service, rather than
    // returning null.
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = session.getService(BackendPatchEngineHost::class.java)!!
  }
}

/** The patch engine of this client. */
fun ClientAppSession.getEngine(): PatchEngine = BackendPatchEngineHost.getInstance(this).engine
