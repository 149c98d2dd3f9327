/*
 * Forwards the platform's before-refresh and before-save hooks to worker objects, each run in its
 * own coroutine scope, so a hook returns only after all work launched in it has finished.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import kotlinx.coroutines.coroutineScope

/** Passes the front end's refreshes and saves on to the host. */
internal class FrontendSaveAndSyncHandler : SaveAndSyncHandlerListener {
  override suspend fun beforeRefresh() = coroutineScope {
    FrontendSaveAndSyncHandlerBeforeRefresh()(this)
  }

  override suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) = coroutineScope {
    FrontendSaveAndSyncHandlerBeforeSave(task, forceExecuteImmediately)(this)
  }
}
