// Stand-in for the host platform's actions, groups and their presentation.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import java.util.concurrent.ConcurrentHashMap
import javax.swing.Icon

class Presentation {
  private val changes = PropertyChangeSupport(this)
  private val clientProperties = ConcurrentHashMap<Key<*>, Any>()

  var text: String? = null
    set(value) { val old = field; field = value; changes.firePropertyChange("text", old, value) }
  var description: String? = null
  var icon: Icon? = null
  var isEnabled: Boolean = true
  var isVisible: Boolean = true

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    if (value == null) clientProperties.remove(key) else clientProperties[key] = value
  }

  fun clone(): Presentation = Presentation().also { it.copyFrom(this) }

  fun copyFrom(other: Presentation) {
    text = other.text; description = other.description; icon = other.icon; isEnabled = other.isEnabled; isVisible = other.isVisible
  }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)
  fun removePropertyChangeListener(listener: PropertyChangeListener) = changes.removePropertyChangeListener(listener)
}

class AnActionEvent(val presentation: Presentation, val dataContext: DataContext, val place: String)

/** The thread on which an action's update runs. */
enum class ActionUpdateThread { BGT, EDT }

abstract class AnAction(text: String? = null) {
  val templatePresentation: Presentation = Presentation().also { it.text = text }

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  open fun update(e: AnActionEvent) {}
  open fun actionPerformed(e: AnActionEvent) {}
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

/** Registered actions by id. */
open class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  open fun getAction(id: String): AnAction? = actions[id]
  open fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key
  open fun registerAction(id: String, action: AnAction) { actions[id] = action }
  open fun getActionIdList(prefix: String): List<String> = actions.keys.filter { it.startsWith(prefix) }

  /** Runs the action at once with an empty data context. */
  open fun tryToExecute(action: AnAction, inputEvent: java.awt.event.InputEvent?, contextComponent: java.awt.Component?, place: String?, now: Boolean) {
    action.actionPerformed(AnActionEvent(action.templatePresentation.clone(), DataContext.EMPTY_CONTEXT, place ?: ""))
  }

  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }
}
