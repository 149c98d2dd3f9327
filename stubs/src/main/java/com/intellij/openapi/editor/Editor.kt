// Stand-in for the host platform's text editor: its document, caret and markup.
package com.intellij.openapi.editor

import com.intellij.openapi.editor.markup.MarkupModel
import com.intellij.openapi.util.UserDataHolder

interface Editor : UserDataHolder {
  val document: Document
  val caretModel: CaretModel
  val markupModel: MarkupModel
}

interface CaretModel {
  val offset: Int
}
