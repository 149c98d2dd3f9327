/*
 * Deletes each PSI element in the data context's element array inside one write command of the
 * context's project. Deletion is offered only when that array is present and not empty.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.command.WriteCommandAction

/**
 * Deletes the elements selected in a client's project view.
 */
internal object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun canDeleteElement(dataContext: DataContext): Boolean = !LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext).isNullOrEmpty()

  override fun deleteElement(dataContext: DataContext) {
    // With no array, no command is started.
    val elements = LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext) ?: return
    WriteCommandAction.runWriteCommandAction(CommonDataKeys.PROJECT.getData(dataContext), Runnable {
      elements.forEach { it.delete() }
    })
  }
}
