/*
 * Defines the three kinds of rows in the port-forwarding table on top of ForwardedPortUiData. A
 * direct row and a reverse row differ only in which side is the target and which is the
 * counterpart. That choice covers the labels, the value properties, the controls and the ports
 * they report. An exposed row is a direct row that never names a preferred socket port. The
 * factory picks the kind from the port's configuration and resets the row before returning it.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty

/**
 * The host's side of a port is labelled as remote and the client's side as local. Each row kind
 * decides which of the two labels is its target.
 */
private const val HOST_PORT = "Remote port"
private const val CLIENT_PORT = "Local port"

/** A host port forwarded to the client: the host (remote) port is the target, the client's (local) one its counterpart. */
internal open class ForwardedDirectPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  /**
   * These getters have no backing field, so each read returns the base property's current value.
   */
  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String get() = HOST_PORT
  /**
   * In a direct row the target is the host's port, so writing the target writes
   * remotePortValueProperty.
   */
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val counterpartPortPrefix: String get() = CLIENT_PORT
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value

  /**
   * Only the counterpart field is filled from the port. When the port has no counterpart number,
   * the field keeps its current text.
   */
  override fun onReset(forwardedPort: ForwardedPort) {
    forwardedPort.counterpartPortNumber?.let { counterpartPortValueProperty.set(it.toString()) }
  }

  /**
   * The text box holds the host's side and the URL grid the client's side, so a direct row edits
   * the host port in the text box.
   */
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl

  /**
   * The port to forward is read from the target text, and the preferred socket port from the
   * counterpart text.
   */
  override fun getPortToForwardOrNull(): Int? = getValidPortNumberOrNull(targetPortValueProperty.value)
  override fun getPreferedServerSocketPortNumberOrNull(): Int? = getValidPortNumberOrNull(counterpartPortValueProperty.value)
}

/** A host port exposed at a URL: shown like a direct port, with the URL for the client's side and no socket. */
internal class ForwardedExposedPortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedDirectPortUiData(lifetime, forwardedPort) {
  /**
   * An exposed port is reached by its URL, so no socket port is preferred, whatever the
   * counterpart field holds.
   */
  override fun getPreferedServerSocketPortNumberOrNull(): Int? = null
}

/** A client port forwarded to the host: the client's (local) port is the target, the host's (remote) one its counterpart. */
internal class ForwardedReversePortUiData(lifetime: Lifetime, forwardedPort: ForwardedPort? = null) : ForwardedPortUiData(lifetime, forwardedPort) {
  /**
   * This mirrors the direct row with the sides swapped: the client's local port is the target.
   */
  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String get() = CLIENT_PORT
  override val targetPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val counterpartPortPrefix: String get() = HOST_PORT
  override val counterpartPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value

  /**
   * Here the counterpart is the host's remote port, so the port's counterpart number lands in
   * remotePortValueProperty.
   */
  override fun onReset(forwardedPort: ForwardedPort) {
    forwardedPort.counterpartPortNumber?.let { counterpartPortValueProperty.set(it.toString()) }
  }

  /**
   * The controls are swapped as well: the client's port goes in the URL grid and the host's port
   * in the text box.
   */
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl
  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox

  /**
   * The port to forward is the client's port, and the preferred socket port is the host's.
   */
  override fun getPortToForwardOrNull(): Int? = getValidPortNumberOrNull(targetPortValueProperty.value)
  override fun getPreferedServerSocketPortNumberOrNull(): Int? = getValidPortNumberOrNull(counterpartPortValueProperty.value)
}

/**
 * Each row it makes is reset as soon as it is built, before the caller gets it.
 */
internal object ForwardPortUiDataFactory {
  /** The row of the kind [port] is, filled from it. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData = when {
    // The reversed check comes first, so a configuration that is both per-client reversed and
    // exposed gets a reverse row. Only a configuration that is neither falls through to a direct
    // row.
    port.configuration.isPerClientReversedForwardedPort() -> ForwardedReversePortUiData(lifetime, port)
    port.configuration.isExposedPort() -> ForwardedExposedPortUiData(lifetime, port)
    else -> ForwardedDirectPortUiData(lifetime, port)
  }.also { it.reset() }
}
