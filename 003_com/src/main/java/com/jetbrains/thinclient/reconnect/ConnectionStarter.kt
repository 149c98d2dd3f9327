package com.jetbrains.thinclient.reconnect

import com.intellij.platform.split.connection.Y.Z.I
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow

/** Starts a connection from a link: the parameters of the link, shown in the progress window while it connects. */
object ConnectionStarter {
  /**
   * The link's URL becomes where the connection reconnects to.
   */
  suspend fun connect(lifetime: Lifetime, params: ConnectionParams, window: ConnectionProgressWindow): I =
    start(lifetime, ConnectionInfo(params.url), window)

  suspend fun start(lifetime: Lifetime, info: ConnectionInfo, window: ConnectionProgressWindow?): I {
    // Shown before the connection is made; skipped when there is no window.
    window?.status = "Connecting to ${info.uri}"
    return I(com.intellij.platform.split.connection.model.ConnectionParams.fromLink(info.uri))
  }
}
