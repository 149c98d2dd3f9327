package com.jetbrains.thinclient.reconnect

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Settings of the wire to the host. */
class WireHolder {
  /** Settings of the latency pings. */
  object LatencyPingConfig {
    /**
     * Ten seconds until changed through [Setting.set].
     */
    private val staleStatusTimeout = Setting(10.seconds)

    /** How long a reported latency stays current. */
    fun staleStatusTimeout(): Setting = staleStatusTimeout
  }

  /**
   * Volatile, so a value set on one thread is seen by readers on other threads without a lock.
   */
  class Setting(@Volatile private var value: Duration) {
    fun value(): Duration = value

    fun set(newValue: Duration) {
      value = newValue
    }
  }
}
