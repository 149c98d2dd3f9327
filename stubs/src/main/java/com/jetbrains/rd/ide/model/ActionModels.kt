// Stand-in for the protocol's models of backend actions: registrations, presentations and the
// client's requests about them.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

data class PresentationModel(val text: String?, val description: String?, val icon: IconModel?, val enabled: Boolean, val visible: Boolean)

data class ActionRegistrationModel(val id: String, val isGroup: Boolean, val presentation: PresentationModel)

data class ActionIdAndPresentationModel(val id: String, val presentation: PresentationModel)

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)

data class AsyncActionUpdateRequest(val actionId: String, val place: String)

/** Asks for several groups expanded together, as one group under one id. */
data class AsyncActionRearrangeRequest(val groupIds: List<String>, val place: String)

data class AsyncActionGroupExpandResponse(
  val presentations: List<ActionIdAndPresentationModel>,
  val children: List<GroupIdAndChildrenModel>,
  val inlineChildren: List<GroupIdAndChildrenModel>,
)

data class ActionComponentRequest(val actionId: String, val place: String)

data class ActionTimestampSetModel(val stamps: Map<String, Long>)

/**
 * A plain class in this stub, bound to no protocol, so its signal and calls reach only handlers in
 * this process; rd's generated models are bound to the protocol and carry their members over the
 * wire.
 */
class AsyncActionsModel {
  val registerActions = Signal<List<ActionRegistrationModel>>()
  val updateAction = RdCall<AsyncActionUpdateRequest, PresentationModel>()
  val getChildren = RdCall<AsyncActionUpdateRequest, List<ActionRegistrationModel>>()
  val expandGroup = RdCall<AsyncActionUpdateRequest, AsyncActionGroupExpandResponse>()
  val rearrangeActions = RdCall<AsyncActionRearrangeRequest, AsyncActionGroupExpandResponse>()
  val getComponent = RdCall<ActionComponentRequest, BeControl>()
}

val IProtocol.asyncActionsModel: AsyncActionsModel
  get() = getOrCreateExtension(AsyncActionsModel::class) { AsyncActionsModel() }
