// Stand-in for the host platform's stack of open popups.
package com.intellij.openapi.ui.popup

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lists popups only; the platform's also routes input.
 */
open class StackingPopupDispatcher {
  private val popups = CopyOnWriteArrayList<JBPopup>()

  open fun onPopupShown(popup: JBPopup) { popups += popup }
  open fun onPopupHidden(popup: JBPopup) { popups -= popup }

  companion object {
    private val instance = StackingPopupDispatcher()

    @JvmStatic
    fun getInstance(): StackingPopupDispatcher = instance
  }
}
