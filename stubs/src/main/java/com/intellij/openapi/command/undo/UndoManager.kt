// Stand-in for the host platform's undo: the project's undo manager (a service), undoable actions and the
// documents they touch.
package com.intellij.openapi.command.undo

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

abstract class UndoManager {
  abstract val isUndoInProgress: Boolean
  abstract val isRedoInProgress: Boolean

  abstract fun undoableActionPerformed(action: UndoableAction)

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UndoManager = project.getService(UndoManager::class.java)
      ?: throw IllegalStateException("no undo manager is registered")
  }
}

interface UndoableAction {
  val affectedDocuments: Array<DocumentReference>?
  val isGlobal: Boolean

  fun undo()

  fun redo()
}

/** A document, or the file that holds it; two references to one file are equal. */
class DocumentReference(val file: VirtualFile?, val document: Document?) {
  override fun equals(other: Any?): Boolean = other is DocumentReference && (file ?: document) == (other.file ?: other.document)

  override fun hashCode(): Int = (file ?: document).hashCode()

  override fun toString(): String = "DocumentReference(${file ?: document})"
}
