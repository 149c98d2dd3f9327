package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusKind
import javax.swing.JLabel

/** The icon of the host connection's state, with the state told in its tooltip. */
open class StatusLabel : JLabel() {
  fun updateStatus(kind: StatusKind, description: String?) {
    icon = when (kind) {
      // None and Ok show no icon. The tooltip still takes the description, and null clears it.
      StatusKind.None, StatusKind.Ok -> null
      StatusKind.Warning -> AllIcons.General.BalloonWarning
      StatusKind.Error -> AllIcons.General.BalloonError
    }
    toolTipText = description
  }
}
