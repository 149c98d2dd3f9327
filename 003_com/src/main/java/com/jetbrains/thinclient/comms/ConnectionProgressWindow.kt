package com.jetbrains.thinclient.comms

import com.intellij.openapi.diagnostic.logger

/** Shows [userName] how the connection to the host goes. */
class ConnectionProgressWindow(val userName: String) {
  @Volatile
  var status: String = ""
    set(value) {
      // Each status change is also written to the log at info level.
      field = value
      logger<ConnectionProgressWindow>().info(value)
    }
}
