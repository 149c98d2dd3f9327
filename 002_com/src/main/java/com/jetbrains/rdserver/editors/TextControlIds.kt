package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId

/** The id of this editor on the client it is shared with; null if it is not shared. */
val Editor.textControlId: TextControlId? get() = BackendEditorHost.getTextControlId(this)
