package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlModel

/** The host's text control that an editor is bound to. */
@JvmField
val TEXT_CONTROL_MODEL: Key<TextControlModel> = Key.create("rdclient.textControlModel")

/**
 * Null while the editor is not bound to a host text control.
 */
fun Editor.getTextControlModel(): TextControlModel? = getUserData(TEXT_CONTROL_MODEL)
