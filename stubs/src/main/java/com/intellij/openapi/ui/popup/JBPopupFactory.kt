// Stand-in for the host platform's popup factory (an application service, which a plug-in may override):
// where a popup goes for a data context (its context component), and chooser popups over a list.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.ui.awt.RelativePoint
import java.awt.Point
import java.util.Vector
import javax.swing.JList

open class JBPopupFactory {
  open fun guessBestPopupLocation(dataContext: DataContext): RelativePoint =
    RelativePoint(dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) ?: throw IllegalArgumentException("no context component"), Point())

  open fun <T> createPopupChooserBuilder(list: List<T>): IPopupChooserBuilder<T> = PopupChooserBuilder(JList(Vector(list)))

  companion object {
    private val instance = JBPopupFactory()

    @JvmStatic
    fun getInstance(): JBPopupFactory = ApplicationManager.getApplication().getService(JBPopupFactory::class.java) ?: instance
  }
}
