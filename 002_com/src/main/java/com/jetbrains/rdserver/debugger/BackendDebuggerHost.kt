package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession

/** How a client's debugger UI is provided. */
object BackendDebuggerHost {
  /**
   * Whether the client's debugger is shown by streaming the host's own debugger UI (Lux) rather than
   * built by the client: no client here gets the streamed one.
   */
  @Suppress("UNUSED_PARAMETER")
  fun useLuxDebugger(session: ClientAppSession): Boolean = false
}
