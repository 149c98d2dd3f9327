package com.intellij.cwm.plugin.join

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** The join link of the project's shared session: the session's id and the data the link was made from; none until a session is shared. */
class BackendJoinLinkManager {
  /**
   * Volatile: set by the sharing side and read from the link server's IO coroutine. Null makes
   * link building fail.
   */
  @Volatile
  var currentSessionId: String? = null

  @Volatile
  var joinLinkData: Any? = null

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BackendJoinLinkManager = project.service<BackendJoinLinkManager>()
  }
}
