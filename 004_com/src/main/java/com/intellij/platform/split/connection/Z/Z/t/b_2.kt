package com.intellij.platform.split.connection.Z.Z.t

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Connection settings that the widget may change: idle timeout, pings interval and transport termination delay. */
object b_2 {
  /**
   * Volatile, so a change made on one thread is seen by readers on any other. The setters are
   * private, so only Z, v and w change these values.
   */
  @Volatile
  var idleTimeout: Duration = 60.seconds
    private set

  @Volatile
  var pingsInterval: Duration = 1.seconds
    private set

  @Volatile
  var terminationDelay: Duration = 5.seconds
    private set

  /** The name of the idle timeout setting. */
  fun m(): String = "connection.idle.timeout"

  /** The name of the pings interval setting. */
  fun n(): String = "connection.pings.interval"

  /** The name of the transport termination delay setting. */
  fun b(): String = "connection.transport.termination.delay"

  /** The settings themselves. */
  fun Y(): b_2 = this

  /** The idle timeout: how long a connection may stay silent, and how long the host waits for one. */
  fun Z(): Duration = idleTimeout

  /**
   * There is no range check: zero or negative durations are stored as given.
   */
  fun Z(duration: Duration) {
    idleTimeout = duration
  }

  fun v(duration: Duration) {
    pingsInterval = duration
  }

  fun w(duration: Duration) {
    terminationDelay = duration
  }
}
