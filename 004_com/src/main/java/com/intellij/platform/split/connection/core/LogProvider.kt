package com.intellij.platform.split.connection.core

import com.intellij.openapi.diagnostic.Logger

/** The logger of the resumable frame connection. */
internal object LogProvider {
  /**
   * Logs under the FrameConnection category, so that class's log level settings apply here too.
   */
  private val LOG = Logger.getInstance(FrameConnection::class.java)

  fun logger(): Logger = LOG
}
