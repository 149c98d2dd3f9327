// Stand-in for the host platform's Swing component of an editor.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

open class EditorComponentImpl(val editor: Editor) : JComponent()
