// Stand-in for the host platform's session of one client in the application: its services come from
// `applicationService` registrations that name a `client` kind (those marked `preload` are made as it is registered).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Registration
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

open class ClientAppSession(override val clientId: ClientId, val type: ClientType) : ComponentManager("applicationService"), ClientSession, UserDataHolder by UserDataHolderBase() {
  @Volatile
  var isDisposed: Boolean = false

  val projectSessions: MutableList<ClientProjectSession> = CopyOnWriteArrayList()

  /** Makes this client's session in [project]; a kind of client makes its own kind of session. */
  open fun createProjectSession(project: Project) {
    ClientProjectSession(project, this)
  }

  /** How the client is shown to people. */
  val name: String get() = clientId.value

  val isOwner: Boolean get() = type != ClientType.GUEST

  override val isLocal: Boolean get() = type == ClientType.LOCAL
  override val isController: Boolean get() = type == ClientType.CONTROLLER
  override val isGuest: Boolean get() = type == ClientType.GUEST

  override fun accepts(registration: Registration): Boolean = registration["client"]?.let { clientKind(it).matches(type) } ?: false

  /** Services come from registrations on first lookup here: there is nothing to register ahead. */
  fun registerComponents() {}

  /** The scope of this client's services: it ends when the session is unregistered. */
  public override val serviceScope: CoroutineScope = CoroutineScope(SupervisorJob())

  /** Creates in [scope] the services registered for this client with `preload="true"`; one that fails does not stop the others. */
  fun preloadServices(scope: CoroutineScope) {
    scope.launch(start = CoroutineStart.UNDISPATCHED) { preloadServices() }
  }
}

internal fun clientKind(name: String): ClientKind = ClientKind.valueOf(name.uppercase())
