package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite

/**
 * The editor selected in a composite, with the provider that made it.
 */
data class SelectionState(val composite: EditorComposite, val editorWithProvider: FileEditorWithProvider)
