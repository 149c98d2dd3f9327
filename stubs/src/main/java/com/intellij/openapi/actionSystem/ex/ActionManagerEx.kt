// Stand-in for the host platform's extended action manager: it runs an action with its listeners told.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnActionResult

open class ActionManagerEx : ActionManager() {
  fun performWithActionCallbacks(action: AnAction, event: AnActionEvent, runnable: Runnable): AnActionResult {
    // Unlike the platform, this tells no action listeners.
    runnable.run()
    return AnActionResult.PERFORMED
  }
}
