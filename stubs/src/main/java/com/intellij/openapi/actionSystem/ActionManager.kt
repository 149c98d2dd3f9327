// Stand-in for the host platform's actions: the manager finds an action by its registered id
// (`<action id=".." class=".."/>`) and runs it.
package com.intellij.openapi.actionSystem

import com.intellij.idea.PluginRegistry
import java.awt.Component
import java.awt.event.InputEvent

abstract class AnAction {
  abstract fun actionPerformed(e: AnActionEvent)
}

class AnActionEvent(val place: String?)

class ActionManager {
  fun getAction(id: String): AnAction? =
    PluginRegistry.all("action").firstOrNull { it["id"] == id }?.let { PluginRegistry.instantiate(it["class"]!!) as AnAction }

  fun tryToExecute(action: AnAction, inputEvent: InputEvent?, contextComponent: Component?, place: String?, now: Boolean) {
    action.actionPerformed(AnActionEvent(place))
  }

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
