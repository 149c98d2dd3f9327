package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.application.ApplicationManager

/** The host side of the remote UI. */
class LuxHostService {
  /** Set when the host is not to show its welcome frame by itself (a client shows its own). */
  @Volatile
  var isWelcomeFrameShowingPostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = ApplicationManager.getApplication().getService(LuxHostService::class.java)!!
  }
}
