package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** Where the forwarding of a port in the tab stands. */
sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  object Pending : PortForwardingStatus() {
    fun getDefaultIcon(): Icon = AllIcons.General.BalloonInformation

    fun getMessage(forwardedPort: ForwardedPort?): String =
      forwardedPort?.presentation?.tooltip ?: "Waiting for the port to be forwarded"
  }

  class Error(val reason: String?) : PortForwardingStatus()
}

/** A row's status and the icon that shows it. */
class PortForwardingStatusProperty {
  /**
   * Status and icon both start as Pending, so a new row shows as waiting until its status is set.
   */
  val status: IProperty<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: IProperty<Icon> = Property(PortForwardingStatus.Pending.getDefaultIcon())
}

/** The columns of the port-forwarding table, in the order a row shows them. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS, TARGET_PORT_PREFIX_TEXT, TARGET_PORT_VALUE, ARROW_TEXT, COUNTERPART_PORT_PREFIX_TEXT, COUNTERPART_PORT_VALUE, NAME
}
