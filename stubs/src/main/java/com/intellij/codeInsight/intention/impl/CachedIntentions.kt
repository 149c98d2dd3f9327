// Stand-in for the host platform's intentions available at the caret, by kind, and how one is run.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.ShortcutSet
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiFile
import javax.swing.Icon

class IntentionActionWithTextCaching(val action: IntentionAction, val optionActions: List<IntentionAction>, val fixOffset: Int, val icon: Icon?) {
  val text: String get() = action.text

  companion object {
    private val SHORTCUT = Key.create<ShortcutSet>("IntentionActionWithTextCaching.shortcut")

    /** The shortcut that runs [action] directly, if it has one. */
    @JvmStatic
    fun getShortcutSet(action: IntentionAction): ShortcutSet? = (action as? com.intellij.openapi.util.UserDataHolder)?.getUserData(SHORTCUT)
  }
}

class CachedIntentions(
  val errorFixes: Set<IntentionActionWithTextCaching>,
  val inspectionFixes: Set<IntentionActionWithTextCaching>,
  val intentions: Set<IntentionActionWithTextCaching>,
  val gutters: Set<IntentionActionWithTextCaching>,
  val notifications: Set<IntentionActionWithTextCaching>,
) {
  fun getAllActions(): List<IntentionActionWithTextCaching> = (errorFixes + inspectionFixes + intentions + gutters + notifications).toList()

  fun getIcon(action: IntentionActionWithTextCaching): Icon? = action.icon
}

object ShowIntentionActionsHandler {
  /** Runs [action] in [file] if it is available there; false if it is not. */
  @JvmStatic
  fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, text: String): Boolean {
    // text is unused here; the platform runs the action as a command named by it.
    if (!action.isAvailable(file.project, editor, file)) return false
    action.invoke(file.project, editor, file)
    return true
  }
}
