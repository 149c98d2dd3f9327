package com.intellij.cwm.client.connection

/** Gives the id of the session a connection joins; none while no session is shared. */
fun interface SessionProvider {
  /**
   * Null is read as no shared session: the relay connect step then sends nothing.
   */
  suspend fun getSession(): String?
}
