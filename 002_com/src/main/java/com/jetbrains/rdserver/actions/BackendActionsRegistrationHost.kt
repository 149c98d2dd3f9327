/*
 * Sends the client a registration for each registered backend action that has one, and watches
 * those actions' template presentations for changes. The listeners map is guarded by synchronizing
 * on it; it is emptied before every resend and when the session scope's job completes.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.AsyncActionsModel
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Session service: tells the client about the registered backend actions when the session starts, and again
 * when one changes, for as long as the session's [scope] lives.
 */
class BackendActionsRegistrationHost(session: ClientAppSession, scope: CoroutineScope) {
  val converter = BackendActionConverter(session)
  private val options = BackendActionConverter.Options()
  private val listeners = HashMap<AnAction, RegistrationChangeListener>()

  init {
    // Detaches the presentation listeners when the scope ends, whether by success, failure or
    // cancellation.
    scope.coroutineContext.job.invokeOnCompletion { removeListeners() }
    // UNDISPATCHED runs the registration up to its first suspension within the constructor.
    scope.launch(start = CoroutineStart.UNDISPATCHED) { ExtensionCreatedRegistration(this@BackendActionsRegistrationHost, session.protocol.asyncActionsModel).execute() }
  }

  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    // Dropping old listeners first keeps a resend from leaving two on one action.
    removeListeners()
    val actionManager = ActionManager.getInstance()
    val models = actionManager.getActionIdList("").mapNotNull { id ->
      val action = actionManager.getAction(id) ?: return@mapNotNull null
      // Client-only actions convert to null and so get neither a listener nor a registration.
      converter.createModel(action, options)?.also {
        val listener = RegistrationChangeListener(this, action, options, model)
        synchronized(listeners) { listeners[action] = listener }
        action.templatePresentation.addPropertyChangeListener(listener)
      }
    }
    ActionRegistrationSender(model, models).execute()
  }

  private fun removeListeners() = synchronized(listeners) {
    listeners.forEach { (action, listener) -> action.templatePresentation.removePropertyChangeListener(listener) }
    listeners.clear()
  }
}
