/*
 * Drop predicate for the leading part of the selection flow: only null selections are skipped,
 * while the composite is available if the primary flag is off, or while it is unavailable if the
 * flag is on.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite

internal class SelectionFlowDropWhile(private val composite: EditorComposite)
  : suspend (FileEditorWithProvider?) -> Boolean {
  override suspend operator fun invoke(provider: FileEditorWithProvider?): Boolean {
    if (!GuestFileEditorManager.primaryFlag()) return provider == null && composite.isAvailable
    return provider == null && !composite.isAvailable
  }
}
