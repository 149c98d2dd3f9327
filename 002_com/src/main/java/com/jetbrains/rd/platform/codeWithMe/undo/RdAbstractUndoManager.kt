package com.jetbrains.rd.platform.codeWithMe.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId

/**
 * A project's undo shared with clients: undo and redo stacks per document (global actions on a stack of
 * their own), each action and each undo or redo told to the [UndoSpy] that reports them to the clients.
 */
abstract class RdAbstractUndoManager(val project: Project) : UndoManager() {
  /** A document of an editor, with the id its file has on a client. */
  data class FileDocRef(val fileId: RdFileId, val docRef: DocumentReference)

  /**
   * The null key is the global stack: it holds global actions and actions that touch no document.
   */
  private val undoStacks = HashMap<DocumentReference?, ArrayDeque<UndoableAction>>()
  private val redoStacks = HashMap<DocumentReference?, ArrayDeque<UndoableAction>>()
  /**
   * Lazy, so the abstract createUndoSpy is not called while this constructor runs, before the
   * subclass is set up.
   */
  private val spy: UndoSpy by lazy { createUndoSpy() }

  /**
   * Volatile, so threads reading the flag without the lock see the current value.
   */
  @Volatile
  final override var isUndoInProgress: Boolean = false
    private set

  @Volatile
  final override var isRedoInProgress: Boolean = false
    private set

  protected abstract fun createUndoSpy(): UndoSpy

  /** Whether the client that made a change may be remembered as the originator of its undo. */
  protected abstract fun canUseOriginator(): Boolean

  abstract fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId?

  override fun undoableActionPerformed(action: UndoableAction) {
    // The action goes on the undo stack of each key and clears that key's redo stack, since a redo
    // after a new change would replay on other text.
    synchronized(this) {
      for (key in keys(action)) {
        undoStacks.getOrPut(key) { ArrayDeque() }.addLast(action)
        redoStacks.remove(key)
      }
    }
    // Told outside the lock, after the stacks are updated.
    spy.undoableActionAdded(project, action, if (action.isGlobal) UndoableActionType.GLOBAL else UndoableActionType.DOCUMENT)
  }

  protected fun undoOrRedo(fileEditor: FileEditor?, isUndo: Boolean) {
    val key = docRef(fileEditor)
    val action = synchronized(this) {
      // Takes the top of this key's stack and removes the same action from its other keys' stacks,
      // so one action is not undone twice.
      stacks(isUndo)[key]?.removeLastOrNull()?.also { a -> for (k in keys(a)) if (k != key) stacks(isUndo)[k]?.remove(a) }
    } ?: return
    // Only one flag is set; finally clears both, so a throwing action never leaves a flag on.
    if (isUndo) isUndoInProgress = true else isRedoInProgress = true
    try {
      if (isUndo) action.undo() else action.redo()
    }
    finally {
      isUndoInProgress = false
      isRedoInProgress = false
    }
    // Reached only when the action did not throw; the action then goes on the opposite stack of
    // every key.
    synchronized(this) { for (k in keys(action)) stacks(!isUndo).getOrPut(k) { ArrayDeque() }.addLast(action) }
    spy.undoRedoPerformed(project, fileEditor, isUndo)
  }

  /**
   * A null editor, or one without a file, asks about the global stack.
   */
  protected fun isUndoRedoAvailable(fileEditor: FileEditor?, isUndo: Boolean): Boolean = getStackSize(docRef(fileEditor), isUndo) > 0

  protected fun getStackSize(docRef: DocumentReference?, isUndo: Boolean): Int = synchronized(this) { stacks(isUndo)[docRef]?.size ?: 0 }

  protected fun clearStacks(fileEditor: FileEditor?) {
    val key = docRef(fileEditor)
    synchronized(this) {
      undoStacks.remove(key)
      redoStacks.remove(key)
    }
  }

  protected fun dumpState(fileEditor: FileEditor?, title: String): String {
    val key = docRef(fileEditor)
    // E.g. "Undo: global undo 2, redo 0".
    return "$title: ${key ?: "global"} undo ${getStackSize(key, true)}, redo ${getStackSize(key, false)}"
  }

  protected fun flushCurrentCommandMerger() {
    spy.commandMergerFlushed(project)
  }

  /** The document of [fileEditor] with its file's id on the client of [session], if it has one. */
  protected fun getDocRefs(session: ClientAppSession, fileEditor: FileEditor?): List<FileDocRef> =
    listOfNotNull(docRef(fileEditor)).mapNotNull { ref -> getFileId(session, ref)?.let { FileDocRef(it, ref) } }

  private fun stacks(isUndo: Boolean) = if (isUndo) undoStacks else redoStacks

  private fun keys(action: UndoableAction): List<DocumentReference?> {
    val documents = action.affectedDocuments.orEmpty().toList<DocumentReference?>()
    // Global actions are kept on the null stack as well, e.g. one on document D gets keys [D,
    // null]; one with no documents only [null].
    return if (action.isGlobal || documents.isEmpty()) documents + null else documents
  }

  /**
   * An editor without a file maps to the global key null.
   */
  private fun docRef(fileEditor: FileEditor?): DocumentReference? = fileEditor?.file?.let { DocumentReference(it, null) }
}
