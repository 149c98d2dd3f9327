package com.jetbrains.rdserver.options

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** Gives the controller's project session a settings host, bound for as long as the session lives. */
internal class BackendRemoteSettingsSessionListener : RemoteClientSessionListener {
  override fun sessionStarted(session: RemoteProjectSessionImpl, lifetime: Lifetime) {
    // Only the controller's session gets a settings host. Other clients' sessions get none.
    if (session.isController) BackendRemoteSettingsHost(lifetime, session.project, session.appSession).bind()
  }
}
