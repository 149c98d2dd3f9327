/*
 * Maps each selected editor to a SelectionState that pairs it with the composite, or to null when
 * the primary flag is off or no editor is selected.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite

internal class SelectionFlowMapLatest(private val composite: EditorComposite)
  : suspend (FileEditorWithProvider?) -> SelectionState? {
  override suspend operator fun invoke(provider: FileEditorWithProvider?): SelectionState? {
    if (!GuestFileEditorManager.primaryFlag() || provider == null) {
      return null
    } else {
      return SelectionState(composite, provider)
    }
  }
}
