// Stand-in for the protocol's model of the tool windows that a client shows in a project, by id.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.rd.util.reactive.ViewableMap

class ToolWindowsModel {
  val toolWindows = ViewableMap<String, BeToolWindow>()
}

val ProjectModel.toolWindowsModel: ToolWindowsModel
  get() = getOrCreateExtension(ToolWindowsModel::class) { ToolWindowsModel() }
