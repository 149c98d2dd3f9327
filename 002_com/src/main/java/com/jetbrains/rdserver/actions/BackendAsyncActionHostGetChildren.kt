/*
 * Wraps the host's child lookup in an internal suspend extension function.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

/**
 * @see BackendAsyncActionHost.getChildren
 */
internal suspend fun BackendAsyncActionHost.getChildrenWithModel(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> {
    // Passes the request through unchanged and returns the same list that getChildren produces.
    return getChildren(request)
}
