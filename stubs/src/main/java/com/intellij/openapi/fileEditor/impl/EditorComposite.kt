// Stand-in for the host platform's set of editors opened for one file, with the selected one as a flow.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class EditorComposite(val file: VirtualFile) {
  private val selected = MutableStateFlow<FileEditorWithProvider?>(null)

  val selectedEditorWithProvider: StateFlow<FileEditorWithProvider?> get() = selected

  @Volatile
  var isAvailable: Boolean = false

  fun setSelectedEditor(editor: FileEditorWithProvider?) {
    selected.value = editor
  }
}
