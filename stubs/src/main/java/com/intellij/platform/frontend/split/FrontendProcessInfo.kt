// Stand-in for the host platform's facts about the front-end process: a controller of a remote host, or a guest.
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  /** Whether this front end joined someone else's session as a guest; otherwise it controls the host. */
  @Volatile
  @JvmStatic
  var guest: Boolean = false

  @JvmStatic
  fun isController(): Boolean = !guest

  @JvmStatic
  fun isGuest(): Boolean = guest
}
