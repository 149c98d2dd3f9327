package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction

/** The host's label in the client's menu; actions shown in its menu are updated with [ACTION_PLACE]. */
class UnattendedHostMenuLabelAction : AnAction() {
  companion object {
    const val ACTION_PLACE: String = "UnattendedHostMenu"
  }
}
