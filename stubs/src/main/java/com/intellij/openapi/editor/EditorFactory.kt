// Stand-in for the host platform's editor factory. The stand-in makes and releases no editors itself, so it
// has nothing to tell a listener.
package com.intellij.openapi.editor

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.event.EditorFactoryListener

class EditorFactory private constructor() {
  fun addEditorFactoryListener(listener: EditorFactoryListener, parentDisposable: Disposable) {}

  companion object {
    private val instance = EditorFactory()

    @JvmStatic
    fun getInstance(): EditorFactory = instance
  }
}
