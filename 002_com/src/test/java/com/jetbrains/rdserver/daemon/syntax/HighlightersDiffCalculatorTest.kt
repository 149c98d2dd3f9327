package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.util.UserDataHolderBase
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private class Highlighter(override val startOffset: Int, override val endOffset: Int, key: String) : UserDataHolderBase(), RangeHighlighter {
    init {
      textAttributesKeys = arrayOf(TextAttributesKey.createTextAttributesKey(key))
    }
  }

  @Test
  fun `changed and new highlighters are added, replaced ones removed`() {
    val same = Highlighter(0, 5, "A")
    val oldChanged = Highlighter(10, 15, "B")
    val newChanged = Highlighter(10, 15, "C")
    val newOne = Highlighter(20, 25, "D")

    val (removed, added) = calculateDiff(
      RangeHighlighterIterator(listOf(same, oldChanged)),
      RangeHighlighterIterator(listOf(Highlighter(0, 5, "A"), newChanged, newOne)),
    )

    assertEquals(listOf(oldChanged), removed)
    assertEquals(listOf(newChanged, newOne), added)
  }

  @Test
  fun `highlighters that start before every new one are removed`() {
    val gone = Highlighter(0, 3, "A")
    val kept = Highlighter(4, 8, "B")

    val (removed, added) = calculateDiff(RangeHighlighterIterator(listOf(gone, kept)), RangeHighlighterIterator(listOf(Highlighter(4, 8, "B"))))

    assertEquals(listOf(gone), removed)
    assertEquals(emptyList<RangeHighlighter>(), added)
  }
}
