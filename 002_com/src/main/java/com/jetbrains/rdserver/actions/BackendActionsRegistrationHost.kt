package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.AsyncActionsModel

/** Session service: tells the client about the registered backend actions, and again when one changes. */
class BackendActionsRegistrationHost(session: ClientAppSession) {
  val converter = BackendActionConverter(session)
  private val options = BackendActionConverter.Options()

  suspend fun sendActionRegistry(model: AsyncActionsModel) {
    val actionManager = ActionManager.getInstance()
    val models = actionManager.getActionIdList("").mapNotNull { id ->
      val action = actionManager.getAction(id) ?: return@mapNotNull null
      converter.createModel(action, options)?.also {
        action.templatePresentation.addPropertyChangeListener(RegistrationChangeListener(this, action, options, model))
      }
    }
    ActionRegistrationSender(model, models).execute()
  }
}
