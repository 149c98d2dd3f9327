/*
 * Exposes the host's component lookup as a suspending callable object, passing each lifetime and
 * request straight through and returning the host's control.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.ActionComponentRequest
import com.jetbrains.rd.util.lifetime.Lifetime

internal class BindWithModelSuspend(
    private val host: BackendAsyncActionHost
) {
    suspend operator fun invoke(lifetime: Lifetime, request: ActionComponentRequest): BeControl {
        return host.getComponent(lifetime, request)
    }
}
