// Stand-in for the host platform's intention actions (quick fixes and intentions) and their kinds.
package com.intellij.codeInsight.intention

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

interface IntentionAction {
  val text: String
  val familyName: String get() = text

  /**
   * Defaults to true here; in the platform each action must decide.
   */
  fun isAvailable(project: Project, editor: Editor?, file: PsiFile?): Boolean = true

  fun invoke(project: Project, editor: Editor?, file: PsiFile?)
}

interface CustomizableIntentionAction : IntentionAction {
  val isShowIcon: Boolean
  val isSelectable: Boolean
  val isShowSubmenu: Boolean

  fun getTooltipText(): String?
}

interface IntentionActionDelegate {
  val delegate: IntentionAction

  companion object {
    /** The innermost action that [action] hands on to. */
    @JvmStatic
    fun unwrap(action: IntentionAction): IntentionAction {
      var current = action
      while (current is IntentionActionDelegate) current = current.delegate
      return current
    }
  }
}

interface PriorityAction {
  enum class Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }

  val priority: Priority
}
