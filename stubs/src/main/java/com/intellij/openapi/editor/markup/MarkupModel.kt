// Stand-in for the host platform's markup of a document or an editor: its highlighters.
package com.intellij.openapi.editor.markup

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import java.util.concurrent.CopyOnWriteArrayList

open class MarkupModel {
  private val highlighters = CopyOnWriteArrayList<RangeHighlighter>()

  val allHighlighters: Array<RangeHighlighter> get() = highlighters.toTypedArray()
}

object DocumentMarkupModel {
  private val KEY = Key.create<MarkupModel>("DocumentMarkupModel")

  /** The markup of [document] shared by all its editors (one for all projects in the stand-in). */
  @JvmStatic
  fun forDocument(document: Document, project: Project?, create: Boolean): MarkupModel? = synchronized(document) {
    document.getUserData(KEY) ?: if (create) MarkupModel().also { document.putUserData(KEY, it) } else null
  }
}
