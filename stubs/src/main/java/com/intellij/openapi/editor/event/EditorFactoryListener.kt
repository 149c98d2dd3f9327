// Stand-in for the host platform's listener to the editors the editor factory makes and releases.
package com.intellij.openapi.editor.event

import com.intellij.openapi.editor.Editor

class EditorFactoryEvent(val editor: Editor)

/**
 * Only releases are reported here; the platform's listener also has editorCreated.
 */
interface EditorFactoryListener {
  fun editorReleased(event: EditorFactoryEvent) {}
}
