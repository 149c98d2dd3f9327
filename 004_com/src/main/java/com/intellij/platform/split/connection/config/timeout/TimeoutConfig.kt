package com.intellij.platform.split.connection.config.timeout

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Timeouts of the connection layer: how long a task may finish after its lifetime ends, and how long
 * to wait before the next connection attempt.
 */
data class TimeoutConfig(val timeout: Duration = 5.seconds, val retryDelay: Duration = 1.seconds) {
  companion object {
    /**
     * Volatile and replaced whole, so a reader always gets both durations from the same config.
     */
    @Volatile
    var config: TimeoutConfig = TimeoutConfig()
  }
}
