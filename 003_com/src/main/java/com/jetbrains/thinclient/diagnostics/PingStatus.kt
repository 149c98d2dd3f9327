package com.jetbrains.thinclient.diagnostics

/** The ping to the host, as it is shown. */
class PingStatus {
  companion object {
    /**
     * Each status is a singleton object, so == or is compares them.
     */
    sealed class Status {
      object Normal : Status()
      object Warning : Status()
      object Danger : Status()
    }
  }
}
