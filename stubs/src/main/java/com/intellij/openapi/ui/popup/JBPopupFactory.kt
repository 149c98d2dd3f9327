// Stand-in for the host platform's popup factory: where a popup goes for a data context (its context component).
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.ui.awt.RelativePoint
import java.awt.Point

open class JBPopupFactory {
  open fun guessBestPopupLocation(dataContext: DataContext): RelativePoint =
    RelativePoint(dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) ?: throw IllegalArgumentException("no context component"), Point())

  companion object {
    private val instance = JBPopupFactory()

    @JvmStatic
    fun getInstance(): JBPopupFactory = instance
  }
}
