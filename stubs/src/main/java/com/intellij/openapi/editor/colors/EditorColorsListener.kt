// Stand-in for the host platform's listener of colour scheme changes.
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)

  companion object {
    @JvmField
    val TOPIC: Topic<EditorColorsListener> = Topic(EditorColorsListener::class.java)
  }
}
