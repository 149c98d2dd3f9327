package com.jetbrains.rdserver.core

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** The session of a remote client in [project]; it ends with [lifetime], and its services with it. */
class RemoteProjectSessionImpl(project: Project, appSession: RemoteAppSessionImpl, val lifetime: Lifetime) : ClientProjectSession(project, appSession) {
  init {
    // When the lifetime ends, the session first leaves its app session's list, then disposes its
    // services.
    lifetime.onTermination {
      appSession.projectSessions -= this
      disposeServices()
    }
  }

  /** Creates in [scope], all at once, the project services registered for this client. */
  suspend fun preloadServices(scope: CoroutineScope) {
    // A service registered without an interface is looked up by its implementation class; awaitAll
    // fails once any creation fails.
    PluginRegistry.all("projectService").filter { accepts(it) }
      .map { scope.async { getService(Class.forName(it["serviceInterface"] ?: it["serviceImplementation"])) } }
      .awaitAll()
  }
}
