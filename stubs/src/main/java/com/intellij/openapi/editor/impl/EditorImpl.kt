// Stand-in for the host platform's editor implementation: its scroll pane, and painting that can be held back.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JScrollPane

abstract class EditorImpl : Editor {
  abstract val scrollPane: JScrollPane

  @Volatile
  var isPaintingSuppressed: Boolean = false
    private set

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }
}
