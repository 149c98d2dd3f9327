// Stand-in for the host platform's markup of a document or an editor: its highlighters, added and removed,
// and the listeners told of that.
package com.intellij.openapi.editor.markup

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolderBase
import java.util.concurrent.CopyOnWriteArrayList

open class MarkupModel {
  private val highlighters = CopyOnWriteArrayList<RangeHighlighter>()
  private val listeners = CopyOnWriteArrayList<MarkupModelListener>()

  val allHighlighters: Array<RangeHighlighter> get() = highlighters.toTypedArray()

  fun addRangeHighlighter(startOffset: Int, endOffset: Int): RangeHighlighter {
    val highlighter = object : UserDataHolderBase(), RangeHighlighter {
      override val startOffset = startOffset
      override val endOffset = endOffset
    }
    highlighters += highlighter
    listeners.forEach { it.afterAdded(highlighter) }
    return highlighter
  }

  fun removeHighlighter(highlighter: RangeHighlighter) {
    if (highlighters.remove(highlighter)) listeners.forEach { it.afterRemoved(highlighter) }
  }

  /** Tells [listener] of the highlighters added and removed until [disposable] is disposed. */
  fun addMarkupModelListener(disposable: Disposable, listener: MarkupModelListener) {
    listeners += listener
    Disposer.register(disposable) { listeners -= listener }
  }
}

interface MarkupModelListener {
  fun afterAdded(highlighter: RangeHighlighter) {}
  fun afterRemoved(highlighter: RangeHighlighter) {}
}

object DocumentMarkupModel {
  private val KEY = Key.create<MarkupModel>("DocumentMarkupModel")

  /** The markup of [document] shared by all its editors (one for all projects in the stand-in). */
  @JvmStatic
  fun forDocument(document: Document, project: Project?, create: Boolean): MarkupModel? = synchronized(document) {
    document.getUserData(KEY) ?: if (create) MarkupModel().also { document.putUserData(KEY, it) } else null
  }
}
