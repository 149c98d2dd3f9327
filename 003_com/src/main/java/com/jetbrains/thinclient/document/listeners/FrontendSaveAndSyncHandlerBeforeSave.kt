/*
 * Before a save, submits a settings-save request through the frontend session's async request
 * executor, skipping this when no session exists.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

internal class FrontendSaveAndSyncHandlerBeforeSave(private val task: SaveAndSyncHandler.SaveTask, private val forceExecuteImmediately: Boolean) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val session = getFrontendAppSessionOrNull() ?: return
    // Only the task's forceSavingAllSettings flag is taken from it; forceExecuteImmediately is
    // passed through exactly as given to the constructor.
    FrontendAsyncRequestExecutor.getInstance(session)
      .submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }
}
