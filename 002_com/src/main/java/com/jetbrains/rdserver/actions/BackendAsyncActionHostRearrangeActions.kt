/*
 * Wraps the host's rearranging of actions in an internal suspend extension function.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest

/**
 * @see BackendAsyncActionHost.rearrangeActions
 */
internal suspend fun BackendAsyncActionHost.rearrangeActionsWithModel(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse {
    // Takes a rearrange request but returns the same response type that group expansion returns.
    return rearrangeActions(request)
}
