package com.jetbrains.rdserver.connection

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.ide.model.solutions
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager

/**
 * Opens a remote client's session in a project, on the project's solution of the client's protocol, and runs its
 * startup, while the session's lifetime lives.
 */
internal object SessionBootstrap {
  fun start(session: RemoteAppSessionImpl, lifetime: LifetimeDefinition, project: Project) {
    val projectSession = RemoteProjectSessionImpl(project, session, lifetime)
    // Keyed by base path, or by name for a project without one, so another session in the same
    // project reuses its solution.
    val solution = session.protocol.solutions.getOrPut(project.basePath ?: project.name) { Solution(project.name) }
    projectSession.protocolModel = solution.projectModel
    val listener = application.messageBus.syncPublisher(RemoteClientSessionListener.TOPIC)
    val startup = ClientSessionStartupLambda(session, service<PerClientProtocolExtListenerManager>(), projectSession, solution, listener, lifetime)
    // Startup runs in the session's lifetime, so it is cancelled if the session ends first.
    lifetime.launch { startup(this) }
  }
}

/** Starts the client's project session: its listeners hear of it with the lifetime it lives in. */
internal fun startSessionServices(listener: RemoteClientSessionListener, lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {
  listener.sessionStarted(session, lifetime)
}

/** Hands the solution to the client: from now on extensions may register their models on it. */
internal fun deliverSolution(solution: Solution) {
  solution.solutionLifecycle.readyForExtsRegistration.set(true)
}

/** Ends the client's session startup: its listeners hear that the session is ready. */
internal fun finishSessionStartup(listener: RemoteClientSessionListener, lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl, solution: Solution) {
  listener.sessionInitialized(session, solution, lifetime)
}
