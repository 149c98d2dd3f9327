package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger

/** The log of the host's connections. */
internal object ConnectionLog {
  /**
   * One logger for all connection code, so its messages share one category.
   */
  private val logger = Logger.getInstance(ConnectionLog::class.java)

  fun logger(): Logger = logger
}
