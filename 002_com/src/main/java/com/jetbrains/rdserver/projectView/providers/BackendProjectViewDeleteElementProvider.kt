package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys

/**
 * Deletes the elements selected in a client's project view.
 */
internal object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun canDeleteElement(dataContext: DataContext): Boolean = !LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext).isNullOrEmpty()

  override fun deleteElement(dataContext: DataContext) {
    LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext)?.forEach { it.delete() }
  }
}
