// Stand-in for the host platform's actions, groups and their presentation.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

class AnActionEvent(val presentation: Presentation, val dataContext: DataContext, val place: String, val inputEvent: java.awt.event.InputEvent? = null) {
  val actionManager: ActionManager get() = ActionManager.getInstance()

  companion object {
    // The uiKind argument is dropped here, unlike the platform's event, which keeps it and reports
    // it back.
    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation, place: String, uiKind: ActionUiKind, event: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(presentation, dataContext, place, event)
  }
}

/** Where an action is shown. */
enum class ActionUiKind { NONE, TOOLBAR, POPUP, MAIN_MENU }

/** The thread on which an action's update runs. */
enum class ActionUpdateThread { BGT, EDT }

abstract class AnAction(text: String? = null) {
  val templatePresentation: Presentation = Presentation().also { it.text = text }

  open fun update(e: AnActionEvent) {}
  open fun actionPerformed(e: AnActionEvent) {}

  /** Which thread [update] runs on. */
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  /** Runs the action when one of [shortcutSet]'s keys is pressed in [component] (an enabled update first). */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent?) {
    if (component == null) return
    val key = Any()
    for (stroke in shortcutSet.shortcuts) component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(stroke, key)
    component.actionMap.put(key, object : javax.swing.AbstractAction() {
      override fun actionPerformed(e: java.awt.event.ActionEvent?) {
        val event = AnActionEvent(templatePresentation.clone(), com.intellij.ide.DataManager.getDataContext(component), "keyboard")
        update(event)
        if (event.presentation.isEnabled) actionPerformed(event)
      }
    })
  }
}

abstract class ActionGroup(text: String? = null) : AnAction(text) {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>
}

open class DefaultActionGroup(vararg actions: AnAction) : ActionGroup() {
  private val children = ArrayList(actions.asList())

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()

  fun add(action: AnAction) { children += action }
  fun addAll(vararg actions: AnAction) { children += actions }
  fun removeAll() = children.clear()
  val childrenCount: Int get() = children.size
}

class Separator : AnAction()

class EmptyAction : AnAction()

/** Registered actions by id: those of the `<actions>` registrations are listed, and created on first lookup. */
open class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  open fun getAction(id: String): AnAction? = actions[id] ?: synchronized(actions) {
    actions[id] ?: com.intellij.idea.PluginRegistry.all("action").firstOrNull { it.parent == "actions" && it["id"] == id }
      ?.let { (com.intellij.idea.PluginRegistry.instantiate(it["class"]!!) as AnAction).also { action -> actions[id] = action } }
  }
  open fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key
  open fun registerAction(id: String, action: AnAction) { actions[id] = action }
  open fun getActionIdList(prefix: String): List<String> =
    (actions.keys + com.intellij.idea.PluginRegistry.all("action").filter { it.parent == "actions" }.mapNotNull { it["id"] })
      .distinct().filter { it.startsWith(prefix) }

  /** Runs the action at once with an empty data context. */
  open fun tryToExecute(action: AnAction, inputEvent: java.awt.event.InputEvent?, contextComponent: java.awt.Component?, place: String?, now: Boolean) {
    // No update runs first, and now, the input event and the component are ignored, unlike the
    // platform, which updates the action and performs it only when it is enabled.
    action.actionPerformed(AnActionEvent(action.templatePresentation.clone(), DataContext.EMPTY_CONTEXT, place ?: ""))
  }

  companion object {
    private val instance: ActionManager = com.intellij.openapi.actionSystem.ex.ActionManagerEx()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
