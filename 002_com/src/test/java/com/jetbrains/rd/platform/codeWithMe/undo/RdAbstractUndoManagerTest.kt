/*
 * Checks that one undoable action touching two documents is undone and redone only once through
 * RdAbstractUndoManager, whichever of the two editors asks. A test subclass gives the manager a
 * do-nothing undo spy, reports no client file id and makes undoOrRedo callable from the test.
 * editorOf builds a minimal editor over a named in-memory file, so each editor leads to its own
 * document reference.
 */
package com.jetbrains.rd.platform.codeWithMe.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RdAbstractUndoManagerTest {
  private class Manager : RdAbstractUndoManager(Project("undo")) {
    /**
     * Every spy callback does nothing, so the manager's bookkeeping runs without reporting
     * anywhere.
     */
    override fun createUndoSpy(): UndoSpy = object : UndoSpy {
      override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {}
      override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {}
      override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {}
      override fun commandMergerFlushed(project: Project?) {}
      override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {}
    }

    override fun canUseOriginator() = true
    /**
     * Null is returned for every session and document, so no document here has a client-side id.
     */
    override fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = null
    fun undoOrRedoIn(editor: FileEditor, isUndo: Boolean) = undoOrRedo(editor, isUndo)
  }

  private fun editorOf(fileName: String): FileEditor {
    // Each call makes a new file object, so the editors a and b refer to different files.
    val file = object : VirtualFile() { override val name = fileName; override val path = "/$fileName" }
    return object : UserDataHolderBase(), FileEditor { override val file = file }
  }

  @Test
  fun `an action on two documents is undone once from either editor, and redone once from either`() {
    val manager = Manager()
    val (a, b) = listOf(editorOf("a"), editorOf("b"))
    val done = ArrayList<String>()
    manager.undoableActionPerformed(object : UndoableAction {
      override val affectedDocuments = arrayOf(DocumentReference(a.file, null), DocumentReference(b.file, null))
      override val isGlobal = false
      override fun undo() { done += "undo" }
      override fun redo() { done += "redo" }
    })

    // Trace: undo from a runs the action, and undo from b then finds nothing left, since the same
    // action already covered b's document. Redo from b runs it again, and redo from a finds
    // nothing, so exactly one undo and one redo are recorded.
    manager.undoOrRedoIn(a, true)
    manager.undoOrRedoIn(b, true)
    manager.undoOrRedoIn(b, false)
    manager.undoOrRedoIn(a, false)
    assertEquals(listOf("undo", "redo"), done)
  }
}
