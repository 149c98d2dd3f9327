/*
 * Tests calculateDiff, which takes old and new highlighter sequences and returns the old ones
 * removed and the new ones added. Also tests the markup host that sends a client the full state
 * first and the later differences after it. Highlighter is a bare range with one text attributes
 * key. The tests expect a highlighter with equal offsets and key to count as unchanged, even when
 * it is a different object.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.DocumentMarkupModel
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.jetbrains.rd.ide.model.RdHighlighterModel
import com.jetbrains.rd.ide.model.RdMarkupChanges
import com.jetbrains.rd.ide.model.RdMarkupState
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.requests.getEngine
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private class Highlighter(override val startOffset: Int, override val endOffset: Int, key: String) : UserDataHolderBase(), RangeHighlighter {
    init {
      // The key is what sets apart highlighters that cover the same range.
      textAttributesKeys = arrayOf(TextAttributesKey.createTextAttributesKey(key))
    }
  }

  @Test
  fun `changed and new highlighters are added, replaced ones removed`() {
    val same = Highlighter(0, 5, "A")
    val oldChanged = Highlighter(10, 15, "B")
    val newChanged = Highlighter(10, 15, "C")
    val newOne = Highlighter(20, 25, "D")

    // Both Highlighter(0, 5, "A") values are different objects, yet neither one appears in the
    // result.
    val (removed, added) = calculateDiff(
      RangeHighlighterIterator(listOf(same, oldChanged)),
      RangeHighlighterIterator(listOf(Highlighter(0, 5, "A"), newChanged, newOne)),
    )

    // B at 10..15 is removed and C on the same range is added, so a change of key alone is a
    // replacement; D at 20..25 has no old counterpart and is only added.
    assertEquals(listOf(oldChanged), removed)
    assertEquals(listOf(newChanged, newOne), added)
  }

  @Test
  fun `highlighters that start before every new one are removed`() {
    val gone = Highlighter(0, 3, "A")
    val kept = Highlighter(4, 8, "B")

    // gone at 0..3 starts before the only new highlighter at 4..8, so it is removed; kept matches
    // by range and key and appears in neither list.
    val (removed, added) = calculateDiff(RangeHighlighterIterator(listOf(gone, kept)), RangeHighlighterIterator(listOf(Highlighter(4, 8, "B"))))

    assertEquals(listOf(gone), removed)
    assertEquals(emptyList<RangeHighlighter>(), added)
  }

  @Test
  fun `a client's markup host sends the highlighters removed and added since the last send`() {
    val session = ClientAppSession(ClientId("markup"), ClientType.GUEST)
    // An empty document is enough, since only the highlighter offsets reach the models.
    val document = object : UserDataHolderBase(), Document {
      override val text = ""
      override val lineCount = 0
      override fun getLineStartOffset(line: Int) = 0
      override fun getLineEndOffset(line: Int) = 0
    }
    // The true argument asks for the markup model to be created if the document has none yet.
    val markup = DocumentMarkupModel.forDocument(document, null, true)!!
    val first = markup.addRangeHighlighter(0, 5)
    // recoverMarkupState sends the full state, which holds only the highlighter at 0..5; later
    // edits are sent as changes after it.
    BackendMarkupHost.getInstance(session).getContributor(document, Project("p"))!!.recoverMarkupState()

    // The add and the remove each produce their own change send, in that order.
    markup.addRangeHighlighter(10, 15)
    markup.removeHighlighter(first)

    fun model(start: Int, end: Int) = RdHighlighterModel(start, end, emptyList())
    // RdMarkupChanges takes the removed list first and the added list second: the add of 10..15
    // has an empty first list, and the removal of 0..5 has an empty second list.
    val sent = listOf(RdMarkupState(listOf(model(0, 5))), RdMarkupChanges(emptyList(), listOf(model(10, 15))), RdMarkupChanges(listOf(model(0, 5)), emptyList()))
    // The engine's current change scope keeps every pushed change in order, so the whole exchange
    // is compared at once.
    assertEquals(sent, session.getEngine().currentChangeScope.changes)
  }
}
