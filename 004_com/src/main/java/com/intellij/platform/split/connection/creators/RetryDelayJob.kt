package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.config.timeout.TimeoutConfig
import kotlinx.coroutines.delay

// Waits for the configured retry delay before the next attempt.
internal object RetryDelayJob {
  suspend fun run() {
    delay(TimeoutConfig.config.retryDelay)
  }
}
