package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.Y.Y.Z.t
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The widget model of a project: the wires come from the application's wire storage; no ping is measured yet. */
internal class ProjectConnectionConfigWidgetModel(project: Project) : ConnectionConfigInternalWidgetModel(LifetimeDefinition(), project) {
  override val componentState: ConnectionConfigurationWidgetState = ConnectionConfigurationWidgetState()

  override fun getUiPings(project: Project): IPropertyView<Int> = Property(0)

  override fun getDirectPings(project: Project): IPropertyView<Int> = Property(0)

  override fun getWireStorage(): t = service<t>()
}
