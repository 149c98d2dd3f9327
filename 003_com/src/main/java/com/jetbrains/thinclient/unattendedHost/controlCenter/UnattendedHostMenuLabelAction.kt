package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.util.Key
import com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown
import javax.swing.JComponent

/**
 * The host's name on the main toolbar, with the connection's state; its presentation carries the state under [STATUS_KEY].
 * Actions shown in its menu are updated with [ACTION_PLACE].
 */
class UnattendedHostMenuLabelAction : AnAction(), CustomComponentAction {
  /**
   * Each place gets its own dropdown. The dropdown receives the presentation from which it reads
   * [STATUS_KEY].
   */
  override fun createCustomComponent(presentation: Presentation, place: String): JComponent = HostLabelDropdown(this, place, presentation)

  companion object {
    @JvmField
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")

    // Must equal the place used when the menu's actions are updated.
    const val ACTION_PLACE: String = "UnattendedHostMenu"
  }
}
