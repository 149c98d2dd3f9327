// Stand-in for the host platform's command processor: the command being run.
package com.intellij.openapi.command

class CommandProcessor {
  /**
   * Stays null unless a caller sets it; the platform's gives the name of the command being run.
   */
  @Volatile
  var currentCommandName: String? = null

  @Volatile
  var isUndoTransparentActionInProgress: Boolean = false

  companion object {
    private val instance = CommandProcessor()

    @JvmStatic
    fun getInstance(): CommandProcessor = instance
  }
}

enum class UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }
