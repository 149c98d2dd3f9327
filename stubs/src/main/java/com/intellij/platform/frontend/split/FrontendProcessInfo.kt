// Stand-in for the host platform's facts about the front-end process: a controller of a remote host, or a guest.
package com.intellij.platform.frontend.split

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.util.Key

object FrontendProcessInfo {
  /** Marks a client session that connects this process, as a front end, to a host; the host's sessions of its clients have none. */
  @JvmField
  val FRONTEND_SESSION: Key<Boolean> = Key.create("frontend.session")

  /** Whether this front end joined someone else's session as a guest; otherwise it controls the host. */
  @Volatile
  @JvmStatic
  var guest: Boolean = false

  /** A front end that controls the host: only while a front-end session is registered. */
  @JvmStatic
  fun isController(): Boolean = !guest && ClientSessionsManager.getAppSessions(ClientKind.ALL).any { it.getUserData(FRONTEND_SESSION) == true }

  @JvmStatic
  fun isGuest(): Boolean = guest
}
