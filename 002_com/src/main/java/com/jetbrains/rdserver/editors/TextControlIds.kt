package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlId

internal val TEXT_CONTROL_ID: Key<TextControlId> = Key.create("rdserver.textControlId")

/** The id of this editor on the client it is shared with; null if it is not shared. */
val Editor.textControlId: TextControlId? get() = getUserData(TEXT_CONTROL_ID)
