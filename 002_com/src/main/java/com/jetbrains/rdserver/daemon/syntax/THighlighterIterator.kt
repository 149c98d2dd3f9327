package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter

/**
 * Walks highlighters in ascending order of their start offsets, one at a time.
 */
interface THighlighterIterator<T> {
  /**
   * The keys of the current highlighter; like the other getters, valid only while atEnd() is
   * false.
   */
  val textAttributesKeys: Array<TextAttributesKey>?

  fun atEnd(): Boolean

  fun getStart(): Int

  fun getEnd(): Int

  fun getCurrent(): T

  fun advance()

  fun dispose()
}

/**
 * Walks a list of highlighters already sorted by their start offsets.
 */
class RangeHighlighterIterator(private val highlighters: List<RangeHighlighter>) : THighlighterIterator<RangeHighlighter> {
  private var index = 0

  override val textAttributesKeys: Array<TextAttributesKey>?
    get() = getCurrent().textAttributesKeys

  override fun atEnd(): Boolean = index >= highlighters.size

  override fun getStart(): Int = getCurrent().startOffset

  override fun getEnd(): Int = getCurrent().endOffset

  /**
   * Past the end the list lookup throws IndexOutOfBoundsException.
   */
  override fun getCurrent(): RangeHighlighter = highlighters[index]

  override fun advance() {
    index++
  }

  /**
   * Holds nothing to release.
   */
  override fun dispose() {}
}
