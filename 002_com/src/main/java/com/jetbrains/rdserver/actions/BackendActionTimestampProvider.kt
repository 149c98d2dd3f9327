package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.ActionTimestampSetModel

interface BackendActionTimestampProvider {

  /**
   * Creates timestamp set for action invocation
   * dataContext - DataContext of action invocation on Backend side
   */
  fun createSet(dataContext: DataContext): ActionTimestampSet

  /**
   * Create timestamp set from model to be validated
   * @see [createSet]
   */
  fun createSet(setModel: ActionTimestampSetModel): ActionTimestampSet

  companion object {
    val EP = ExtensionPointName<BackendActionTimestampProvider>("")
  }
}
