package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeWithMe.ClientId
import com.intellij.ui.dsl.listCellRenderer.LcrRow
import com.intellij.ui.dsl.listCellRenderer.impl.DefaultUiDslRendererProvider
import javax.swing.ListCellRenderer

class BeUIDslRendererProvider : DefaultUiDslRendererProvider() {
  private val isApplicable: Boolean get() = !ClientId.isCurrentlyUnderLocalId

  // Under a remote client's id the backend row renderer is used; under the local one the default one
  override fun <T> getLcrRenderer(renderContent: LcrRow<T>.() -> Unit): ListCellRenderer<T> {
    if (isApplicable) {
      return BeUIDslListRowRenderer(renderContent)
    }

    return super.getLcrRenderer(renderContent)
  }
}
