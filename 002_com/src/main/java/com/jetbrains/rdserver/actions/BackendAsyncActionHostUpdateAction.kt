/*
 * Wraps the host's action update in an internal suspend extension function.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel

/**
 * @see BackendAsyncActionHost.updateAction
 */
internal suspend fun BackendAsyncActionHost.updateActionWithModel(request: AsyncActionUpdateRequest): PresentationModel {
    // Suspends until updateAction finishes, then returns its presentation model unchanged.
    return updateAction(request)
}
