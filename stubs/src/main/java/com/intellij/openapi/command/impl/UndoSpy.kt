// Stand-in for the host platform's observer of commands and undoable actions.
package com.intellij.openapi.command.impl

import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project

interface UndoSpy {
  fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy)

  fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType)

  fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean)

  fun commandMergerFlushed(project: Project?)

  fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean)
}

enum class UndoableActionType { DOCUMENT, GLOBAL }
