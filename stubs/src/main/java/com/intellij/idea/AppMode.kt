// Stand-in for the host platform's start mode: a remote-development host when the system property
// `idea.remote.dev.host` is true.
package com.intellij.idea

object AppMode {
  @JvmStatic
  fun isRemoteDevHost(): Boolean = System.getProperty("idea.remote.dev.host").toBoolean()
}
