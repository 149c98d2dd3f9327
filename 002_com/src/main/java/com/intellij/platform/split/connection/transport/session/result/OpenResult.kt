package com.intellij.platform.split.connection.transport.session.result

import com.intellij.platform.split.connection.Y.t

/** How opening a connection ended: with its wire, or with the error. */
sealed class OpenResult {
  /**
   * The class is sealed, so a when over Opened and Failed covers every result.
   */
  class Opened(val wire: t) : OpenResult()

  class Failed(val error: Throwable) : OpenResult()
}
