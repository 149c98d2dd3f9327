package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.application.ApplicationStarter

/** Shows a settings dialog, or runs the action that shows one, in the running host: named by the first argument after the command. */
internal class ShowDialogStarter : ApplicationStarter {
  // The dialog is asked of a running host, through its external command line.
  override fun main(args: List<String>) {}

  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * args[0] is the command itself, so the dialog name is the second argument; without one it is
   * null.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ShowDialogStarterProcessExternalCommandLine2(args.getOrNull(1), this)()

  fun invokeAction(actionId: String) {
    val actionManager = ActionManager.getInstance()
    val action = actionManager.getAction(actionId) ?: error("no action $actionId")
    // The last argument runs the action at once instead of later.
    actionManager.tryToExecute(action, null, null, null, true)
  }
}
