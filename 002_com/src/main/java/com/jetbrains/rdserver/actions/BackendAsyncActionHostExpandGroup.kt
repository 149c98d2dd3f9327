/*
 * Wraps the host's group expansion in an internal suspend extension function.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest

/**
 * @see BackendAsyncActionHost.expandGroup
 */
internal suspend fun BackendAsyncActionHost.expandGroupWithModel(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse {
    // Forwards the request unchanged, so the response or any exception from expandGroup reaches
    // the caller as is.
    return expandGroup(request)
}
