package com.jetbrains.thinclient.reconnect.config.retry

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow

/** How the client tries again to reach its host. */
object RetrySettings {
  /**
   * Three seconds until set. Collectors of the flow see a new delay at once.
   */
  private val retryDelay = MutableStateFlow(3.seconds)

  /** The pause between two attempts. */
  fun retryDelay(): MutableStateFlow<Duration> = retryDelay
}
