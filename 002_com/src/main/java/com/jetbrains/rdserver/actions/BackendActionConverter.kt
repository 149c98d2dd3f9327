package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Turns backend actions into the registrations that the client shows them by. */
class BackendActionConverter(private val session: ClientAppSession) {
  /** How actions are converted: the defaults, for now. */
  class Options

  /** The registration of [action]; null for an action that runs on the client only. */
  @Suppress("UNUSED_PARAMETER")
  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    // Frontend-only actions get no registration, so the client is not told of them at all.
    if ((action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) return null
    // Id order: the registered id, then the merge id, then one made per session; the !! throws if
    // the session lacks the holder service.
    val id = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId
             ?: session.getService(DynamicActionsIdHolder::class.java)!!.getOrCreateId(action)
    return ActionRegistrationModel(id, action is ActionGroup, action.templatePresentation.toModel(action))
  }
}
