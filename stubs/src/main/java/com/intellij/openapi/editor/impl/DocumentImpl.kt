// Stand-in for the host platform's in-memory document.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.UserDataHolderBase

class DocumentImpl(text: CharSequence, acceptSlashR: Boolean = false) : UserDataHolderBase(), Document {
  /**
   * Carriage returns are stripped here, while the platform's DocumentImpl rejects text that holds
   * them unless acceptSlashR is set.
   */
  override val text: String = if (acceptSlashR) text.toString() else text.toString().replace("\r", "")
  private val lineStarts: IntArray = intArrayOf(0) + this.text.indices.filter { this.text[it] == '\n' }.map { it + 1 }.toIntArray()

  @Volatile
  var isWritable: Boolean = true
    private set

  override val lineCount: Int get() = if (text.isEmpty()) 0 else lineStarts.size

  override fun getLineStartOffset(line: Int): Int = lineStarts[line]

  override fun getLineEndOffset(line: Int): Int = if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else text.length

  fun setReadOnly(readOnly: Boolean) {
    isWritable = !readOnly
  }
}
