package com.jetbrains.rdclient.requests

import com.jetbrains.rd.ide.model.RdRequest

/** A request that the front end sends to the host as an rd model, with no reply awaited. */
abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest

  /**
   * Text for the executor's debug log line about this request.
   */
  abstract fun debugDescription(): String
}
