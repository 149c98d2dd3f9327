/*
 * Listens for property changes on one action and re-sends that action's registration through the
 * actions model on each change.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionsModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

class RegistrationChangeListener(
  private val host: BackendActionsRegistrationHost,
  private val action: AnAction,
  private val options: BackendActionConverter.Options,
  private val actionsModel: AsyncActionsModel
): PropertyChangeListener {
  override fun propertyChange(evt: PropertyChangeEvent) {
    // If the converter returns null, this change sends nothing.
    val model: ActionRegistrationModel = host.converter.createModel(action, options) ?: return
    // The single model is wrapped in a list because registerActions fires whole lists of models.
    actionsModel.registerActions.fire(arrayListOf(model))
  }
}
