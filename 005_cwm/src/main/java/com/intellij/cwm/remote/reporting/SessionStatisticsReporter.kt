package com.intellij.cwm.remote.reporting

/** Reports a shared session's guests to the server that made the session's link. */
interface SessionStatisticsReporter {
  suspend fun reportConnected(transport: String, clientAnonymizedInstallId: String, clientMoniker: String?, userSubject: String?)

  /**
   * Duration is in milliseconds. Moniker and user subject are null when unknown.
   */
  suspend fun reportDisconnected(transport: String, connectionDurationMillis: Long, disconnectReason: String, clientAnonymizedInstallId: String,
                                 clientMoniker: String?, userSubject: String?)
}

/** Gives the reporter of a session, if it has one. */
fun interface SessionStatisticsProvider {
  /**
   * Null when the session has no reporter.
   */
  fun getReporter(): SessionStatisticsReporter?
}
