// Stand-in for the host platform's text document.
package com.intellij.openapi.editor

import com.intellij.openapi.util.UserDataHolder

interface Document : UserDataHolder {
  val text: String
  val lineCount: Int

  fun getLineStartOffset(line: Int): Int

  fun getLineEndOffset(line: Int): Int
}
