// Stand-in for the host platform's registry of client sessions.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.application.Application
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.cancel
import java.util.concurrent.CopyOnWriteArrayList

object ClientSessionsManager {
  private val sessions = CopyOnWriteArrayList<ClientAppSession>()

  /** The local client's session, registered when the manager starts (it gets a session in each project opened after). */
  internal val localSession = ClientAppSession(ClientId.localId, ClientType.LOCAL).also { sessions += it }

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = sessions.filter { !it.isDisposed && kind.matches(it.type) }

  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? = sessions.firstOrNull { it.clientId == clientId && !it.isDisposed }

  @JvmStatic
  fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? =
    getAppSession(clientId)?.projectSessions?.firstOrNull { it.project === project }

  @JvmStatic
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> =
    getAppSessions(kind).mapNotNull { s -> s.projectSessions.firstOrNull { it.project === project } }

  /** Registers [session] and has it make its session in each open project, and in the default project once that exists. */
  @JvmStatic
  fun register(session: ClientAppSession) {
    sessions += session
    val projects = ProjectManager.getInstance()
    (projects.openProjects.asList() + listOfNotNull(projects.createdDefaultProject)).forEach { createProjectSession(session, it) }
    session.preloadServices(session.serviceScope)
  }

  /** Has [session] make its session in [project]; one that fails is logged. */
  internal fun createProjectSession(session: ClientAppSession, project: Project) {
    try {
      session.createProjectSession(project)
    }
    catch (e: Throwable) {
      Logger.getInstance(ClientSessionsManager::class.java).error("the session of ${session.clientId} in ${project.name} failed", e)
    }
  }

  /** Registers [session] until [disposable] is disposed. */
  fun registerSession(disposable: Disposable, session: ClientAppSession) {
    register(session)
    Disposer.register(disposable) { unregister(session) }
  }

  /** A project session is kept by its application session; it goes with [disposable]. */
  fun registerSession(disposable: Disposable, session: ClientProjectSession) {
    Disposer.register(disposable) { session.appSession.projectSessions -= session }
  }

  @JvmStatic
  fun unregister(session: ClientAppSession) {
    session.isDisposed = true
    sessions -= session
    session.serviceScope.cancel()
    session.disposeServices()
  }
}

object ClientSessionsUtil {
  /** The current client's project session, if it has one in [project]. */
  @JvmStatic
  fun getCurrentSession(project: Project): ClientProjectSession? = ClientSessionsManager.getProjectSession(project, ClientId.current)

  /** The current client's session; the local one when the current client has none. */
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: ClientSessionsManager.localSession

  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    ClientSessionsManager.getAppSessions(kind).forEach(action)
  }
}
