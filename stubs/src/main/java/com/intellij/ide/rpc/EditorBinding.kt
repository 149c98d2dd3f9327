// Stand-in for the host platform's mark on editors that must be bound to the back end.
package com.intellij.ide.rpc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

@JvmField
val BIND_TO_BACKEND: Key<Boolean> = Key.create("editor.bindToBackend")

fun shouldBindToBackend(editor: Editor): Boolean = editor.getUserData(BIND_TO_BACKEND) == true
