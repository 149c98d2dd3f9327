package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession

/** The id under which the client knows a backend action: its registered id, if it has one. */
object BackendActionIdProvider {
  /**
   * The session is unused, so every client sees the same id; null for an action registered under
   * none.
   */
  @Suppress("UNUSED_PARAMETER")
  fun getId(action: AnAction, session: ClientAppSession): String? = ActionManager.getInstance().getId(action)
}
