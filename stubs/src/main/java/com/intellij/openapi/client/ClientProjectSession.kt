// Stand-in for the host platform's session of one client in a project: its services come from
// `projectService` registrations that name a `client` kind.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Registration
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.project.Project

open class ClientProjectSession(val project: Project, val appSession: ClientAppSession) : ComponentManager("projectService"), ClientSession, UserDataHolder by UserDataHolderBase() {
  init {
    appSession.projectSessions += this
  }

  override val clientId: ClientId get() = appSession.clientId
  val isDisposed: Boolean get() = appSession.isDisposed || project.isDisposed
  override val isLocal: Boolean get() = appSession.isLocal
  override val isController: Boolean get() = appSession.isController
  override val isGuest: Boolean get() = appSession.isGuest

  override fun accepts(registration: Registration): Boolean = registration["client"]?.let { clientKind(it).matches(appSession.type) } ?: false
}
