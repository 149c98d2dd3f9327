// Stand-in for the host platform's registry of client sessions.
package com.intellij.openapi.client

import com.intellij.openapi.application.Application
import java.util.concurrent.CopyOnWriteArrayList

object ClientSessionsManager {
  private val sessions = CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = sessions.filter { !it.isDisposed && kind.matches(it.type) }

  @JvmStatic
  fun register(session: ClientAppSession) {
    sessions += session
  }

  @JvmStatic
  fun unregister(session: ClientAppSession) {
    session.isDisposed = true
    sessions -= session
  }
}

object ClientSessionsUtil {
  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    ClientSessionsManager.getAppSessions(kind).forEach(action)
  }
}
