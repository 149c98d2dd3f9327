package com.intellij.platform.split.connection.buffered

import com.intellij.openapi.diagnostic.Logger

/** The log of the buffered channels. */
internal object ConnectionSlot {
  /**
   * Uses BufferedWriteChannel's logger, so all buffered channels log under that one category.
   */
  private val LOG = Logger.getInstance(BufferedWriteChannel::class.java)

  fun logger(): Logger = LOG
}
