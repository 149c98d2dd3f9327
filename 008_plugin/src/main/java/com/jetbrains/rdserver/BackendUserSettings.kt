package com.jetbrains.rdserver

/** The host user's settings in a shared session. */
object BackendUserSettings {
  /** The name the host's user is shown under: the name of the account the host runs as. */
  @JvmStatic
  fun getHostUserName(): String = System.getProperty("user.name")
}
