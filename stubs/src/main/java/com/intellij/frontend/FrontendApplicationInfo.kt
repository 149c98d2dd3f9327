// Stand-in for the host platform's record of what kind of front end this process is.
package com.intellij.frontend

import com.intellij.openapi.util.Key

sealed class FrontendType {
  /** A thin client of a remote host; [isLuxSupported] for an unattended host. */
  data class RemoteDev(val isLuxSupported: Boolean) : FrontendType()
}

object FrontendApplicationInfo {
  private val frontendTypeKey = Key.create<FrontendType>("frontend.type")

  @JvmStatic
  fun getFrontendTypeDataKey(): Key<FrontendType> = frontendTypeKey
}
