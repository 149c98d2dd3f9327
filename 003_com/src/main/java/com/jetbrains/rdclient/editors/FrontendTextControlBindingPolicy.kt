package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor
import com.intellij.util.ThreeState

/** Decides whether a front-end editor is bound to a text control of the host; UNSURE leaves it to other policies. */
interface FrontendTextControlBindingPolicy {
  /**
   * YES binds [editor] and NO keeps it unbound.
   */
  fun shouldBind(editor: Editor): ThreeState
}
