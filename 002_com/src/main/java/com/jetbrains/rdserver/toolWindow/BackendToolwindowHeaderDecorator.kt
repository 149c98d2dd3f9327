package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.wm.impl.InternalDecorator

/** The panel of a client's tool window: its content, under a header with the tool window's actions. */
class BackendToolwindowHeaderDecorator(private val toolWindow: BackendToolWindow) : InternalDecorator() {
  /** The header's actions: the tab actions, then the title actions. */
  fun getHeaderActions(): List<AnAction> = toolWindow.westActionGroup.getChildren(null).toList() + toolWindow.titleActions.orEmpty()
}
