package com.jetbrains.rdserver.status

import com.intellij.openapi.wm.IconWidgetPresentation
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.Icon
import javax.swing.ImageIcon

class WidgetPresentationTest {
  private val first = ImageIcon()
  private val second = ImageIcon()

  private val presentation = object : IconWidgetPresentation {
    override fun icon() = flowOf<Icon?>(first, first, second)
    override suspend fun getTooltipText() = "tip"
    override suspend fun getShortcutText() = "Ctrl+S"
  }

  @Test
  fun widgetIconsAndTextsReachTheClient() = runBlocking {
    val widget = PredefinedWidgetModel("w")
    val sent = ArrayList<WidgetPresentationModel>()
    widget.presentation.advise(Lifetime.Eternal) { sent += it }

    WidgetIconCollector(presentation, WidgetPresentationModel(null, "text", null), widget)()

    // the latest icon wins; the rest of the presentation is kept
    assertEquals(second.toModel(), sent.last().icon)
    assertEquals("text", sent.last().text)
    assertEquals("tip", TooltipTextRequest(presentation)())
    assertEquals("Ctrl+S", ShortcutTextRequest(presentation)())
  }
}
