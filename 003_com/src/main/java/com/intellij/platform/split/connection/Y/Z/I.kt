package com.intellij.platform.split.connection.Y.Z

import com.intellij.platform.split.connection.model.ConnectionParams

/** A connection that was started: what it is made with ([Z]). */
class I(private val params: ConnectionParams) {
  /**
   * Returns the params it was built with, not a copy.
   */
  fun Z(): ConnectionParams = params
}
