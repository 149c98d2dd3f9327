package com.intellij.platform.split.connection.core

import com.intellij.platform.split.connection.config.timeout.TimeoutConfig

/** The timeouts that connection tasks run with. */
object ConnectionTask {
  /**
   * A getter, not a stored value: every read goes to TimeoutConfig.config again.
   */
  val config: TimeoutConfig get() = TimeoutConfig.config
}
