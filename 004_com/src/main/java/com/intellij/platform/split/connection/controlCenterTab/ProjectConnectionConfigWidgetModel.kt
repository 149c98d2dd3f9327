package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.Y.Y.Z.t
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.util.application
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The widget model of a project, for the project's lifetime: the wires come from the application's wire storage, the pings from the current client's connection. */
internal class ProjectConnectionConfigWidgetModel(project: Project) : ConnectionConfigInternalWidgetModel(project.lifetime, project) {
  override val componentState: ConnectionConfigurationWidgetState = ConnectionConfigurationWidgetState()

  /**
   * With no registered connection, this returns a fresh property at 0 that nothing updates.
   */
  override fun getUiPings(project: Project): IPropertyView<Int> = connection()?.uiPings ?: Property(0)

  /**
   * Same fallback as the UI pings: 0 when the current client has no connection.
   */
  override fun getDirectPings(project: Project): IPropertyView<Int> = connection()?.directPings ?: Property(0)

  /**
   * An application-level service, so the widgets of all projects share one storage.
   */
  override fun getWireStorage(): t = service<t>()

  // none while the current client has no registered connection
  private fun connection(): t.Connection? = getWireStorage().Y_3(ClientSessionsUtil.getCurrentSession(application).clientId)?.Z()
}
