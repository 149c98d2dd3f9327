/*
 * Keys under which the backend data context stores a client's project session and its project view
 * selection.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection

/**
 * Data that a client's action context carries to the backend.
 */
object BackendDataKeys {
  @JvmField
  val PROJECT_SESSION: DataKey<ClientProjectSession> = DataKey.create("backend.projectSession")

  @JvmField
  val PROJECT_VIEW_SELECTION: DataKey<BackendProjectViewSelection> = DataKey.create("backend.projectViewSelection")
}
