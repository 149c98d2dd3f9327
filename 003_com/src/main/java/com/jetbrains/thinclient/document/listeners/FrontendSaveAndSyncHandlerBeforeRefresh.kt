/*
 * Before a refresh, submits a refresh request through the frontend session's async request
 * executor, and does nothing when no frontend session exists.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

internal class FrontendSaveAndSyncHandlerBeforeRefresh() {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Returning early here means no request is built or queued without a session.
    val session = getFrontendAppSessionOrNull() ?: return
    FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendRefreshRequest())
  }
}
