/*
 * Holds the widget's saved settings as plain mutable value-and-unit pairs, each starting at a
 * value of zero.
 */
package com.intellij.platform.split.connection.controlCenterTab.state

import kotlin.time.DurationUnit

/** A saved duration setting. */
class ConnectionConfigDurationStateProperty(var value: Long = 0, var unit: DurationUnit = DurationUnit.MILLISECONDS)

/** The saved settings of the connection configuration widget. */
class ConnectionConfigurationWidgetState {
  /**
   * Both ping delays default to zero milliseconds; the idle timeout, ping interval and termination
   * delay below default to zero seconds.
   */
  val delayPingDirect = ConnectionConfigDurationStateProperty()
  val delayPingUi = ConnectionConfigDurationStateProperty()
  val connectionIdleTimeout = ConnectionConfigDurationStateProperty(unit = DurationUnit.SECONDS)
  val pingsInterval = ConnectionConfigDurationStateProperty(unit = DurationUnit.SECONDS)
  val transportLifetimeTerminationDelay = ConnectionConfigDurationStateProperty(unit = DurationUnit.SECONDS)
}
