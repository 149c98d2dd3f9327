/*
 * Answers the client's async action requests: each handler wired on the session's
 * asyncActionsModel looks the action up by id, opens a fresh suspending update session over a
 * newly built data context, and converts what that session computes into protocol models. The
 * converter and options are the only state shared between requests; data contexts and update
 * sessions are never reused.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionImpl
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.util.setSuspend
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionComponentRequest
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import kotlinx.coroutines.CoroutineScope

/** Session service: answers the client's requests about backend actions, each in a fresh update session, in the session's [scope]. */
class BackendAsyncActionHost(private val session: ClientAppSession, scope: CoroutineScope) {
  private val converter = BackendActionConverter(session)
  private val options = BackendActionConverter.Options()

  init {
    val model = session.protocol.asyncActionsModel
    model.updateAction.setSuspend(scope) { _, request -> updateActionWithModel(request) }
    model.getChildren.setSuspend(scope) { _, request -> getChildrenWithModel(request) }
    model.expandGroup.setSuspend(scope) { _, request -> expandGroupWithModel(request) }
    model.rearrangeActions.setSuspend(scope) { _, request -> rearrangeActionsWithModel(request) }
    model.getComponent.setSuspend(scope, BindWithModelSuspend(this)::invoke)
  }

  /**
   * An unknown id fails the request with IllegalArgumentException rather than answering with an
   * empty result.
   */
  private fun findAction(id: String): AnAction =
    ActionManager.getInstance().getAction(id) ?: throw IllegalArgumentException("no action with id $id")

  private fun updateSession(place: String) = SuspendingUpdateSessionImpl(dataContext(), place)

  /** The client's data: its project session (the first, with its project), and what the registered providers add from it. */
  @Suppress("UNCHECKED_CAST")
  private fun dataContext(): DataContext {
    // Keys map to suppliers rather than values, so providers can defer work until a key is read; a
    // later write to a key replaces the earlier one, so the last provider to set a key wins.
    val values = HashMap<DataKey<*>, () -> Any?>()
    // Only the first project session is used; with none, neither the project session nor the
    // project is present.
    session.projectSessions.firstOrNull()?.let { projectSession ->
      values[BackendDataKeys.PROJECT_SESSION] = { projectSession }
      values[CommonDataKeys.PROJECT] = { projectSession.project }
    }
    val context = object : DataContext, DataSnapshot {
      // The supplier runs on every lookup, and the unchecked cast relies on each key having been
      // given data of its own type.
      override fun <T> getData(key: DataKey<T>): T? = values[key]?.invoke() as T?

      override fun <T : Any> get(key: DataKey<T>): T? = getData(key)
    }
    val sink = object : DataSink {
      override fun <T : Any> set(key: DataKey<T>, data: T?) = lazy(key) { data }

      override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) {
        values[key] = data
      }

      // The key becomes present but yields null, which hides any value an earlier provider set for
      // it.
      override fun <T : Any> lazyNull(key: DataKey<T>) = lazy(key) { null }
    }
    // Providers read the same context they fill, so each sees the project keys and whatever
    // earlier providers in the extension list have set.
    BackendActionDataProvider.EP_NAME.extensionList.forEach { it.dataSnapshot(sink, context) }
    return context
  }

  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel {
    val action = findAction(request.actionId)
    return updateSession(request.place).presentationSuspend(action).toModel(action)
  }

  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> {
    // An id that names an action which is not a group fails with ClassCastException.
    val group = findAction(request.actionId) as ActionGroup
    // Children that the converter gives no model for are dropped.
    return updateSession(request.place).childrenSuspend(group).mapNotNull { converter.createModel(it, options) }
  }

  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse =
    expand(findAction(request.actionId) as ActionGroup, request.place)

  /** Expands the requested groups together, as one group under the ids of all of them. */
  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse =
    expand(CompositeIdWrapperGroup(request.groupIds.map(::findAction), request.groupIds.joinToString("+")), request.place)

  private suspend fun expand(group: ActionGroup, place: String): AsyncActionGroupExpandResponse {
    val updateSession = updateSession(place)
    // For a composite, each member that is a group is expanded on its own and members that are not
    // groups are skipped; a plain group expands as itself.
    val groups = (group as? CompositeIdWrapperGroup)?.actions?.filterIsInstance<ActionGroup>() ?: listOf(group)
    // Expanding fills the update session's caches, which the next line dumps, so this must run
    // first.
    groups.forEach { updateSession.childrenSuspend(it) }
    val (presentations, children, inlineChildren) = dumpUpdateSessionCaches(updateSession, session, converter, options, group)
    return AsyncActionGroupExpandResponse(presentations, children, inlineChildren)
  }

  suspend fun getComponent(lifetime: Lifetime, request: ActionComponentRequest): BeControl {
    val action = findAction(request.actionId)
    val presentation = updateSession(request.place).presentationSuspend(action)
    // The action must be a CustomComponentAction; its Swing component is converted to a control
    // that lives as long as the request's lifetime.
    return (action as CustomComponentAction).createCustomComponent(presentation, request.place).toBeModel(TrackOptions(session), lifetime)
  }
}
