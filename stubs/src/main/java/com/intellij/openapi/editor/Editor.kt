// Stand-in for the host platform's text editor: its document, caret and markup.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.markup.MarkupModel
import com.intellij.openapi.util.UserDataHolder

interface Editor : UserDataHolder {
  val document: Document
  val caretModel: CaretModel
  val markupModel: MarkupModel
  val isDisposed: Boolean get() = false
  val contentComponent: javax.swing.JComponent

  /** The text position shown at [pos]; the stand-in folds nothing, so the same line and column. */
  fun visualToLogicalPosition(pos: VisualPosition): LogicalPosition = LogicalPosition(pos.line, pos.column, pos.leansRight)
}

interface CaretModel {
  val offset: Int
}
