/*
 * Checks that the backend status bar host fills a client's predefined widget from the registered
 * WidgetPresentationFactory. Icons are sent as WidgetPresentationModel updates, and tooltip and
 * shortcut texts are answered through the widget's calls. TestWidgetFactory gives every project
 * the same presentation, whose icon flow emits the first icon twice and then the second. The last
 * test runs WidgetIconCollector on a widget that no status bar holds and checks that nothing is
 * sent.
 */
package com.jetbrains.rdserver.status

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.IconWidgetPresentation
import com.intellij.openapi.wm.WidgetPresentationFactory
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import com.jetbrains.rd.ide.model.statusBarModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import javax.swing.Icon
import javax.swing.ImageIcon

/** The status-bar widget that the tests register. */
class TestWidgetFactory : WidgetPresentationFactory {
  override val id = "test.widget"
  /**
   * Returns the shared companion presentation and ignores the project and scope.
   */
  override fun createPresentation(project: Project, scope: CoroutineScope) = presentation

  companion object {
    val first = ImageIcon()
    val second = ImageIcon()
    val presentation = object : IconWidgetPresentation {
      // first is repeated, and the test relies only on second arriving last.
      override fun icon() = flowOf<Icon?>(first, first, second)
      override suspend fun getTooltipText() = "tip"
      override suspend fun getShortcutText() = "Ctrl+S"
    }
  }
}

class WidgetPresentationTest {
  @Test
  fun aClientsWidgetGetsTheIconAndTextsOfItsRegisteredPresentation() = runBlocking {
    val client = ClientProjectSession(Project("p"), ClientAppSession(ClientId("status"), ClientType.GUEST)).apply { protocolModel = ProjectModel() }
    // Requested first, so the host exists by the time the widget is added to the map.
    client.getService(BackendStatusBarHost::class.java)
    val widget = PredefinedWidgetModel("test.widget")
    val sent = Channel<WidgetPresentationModel>(Channel.UNLIMITED)
    // An unlimited channel, so trySend inside the advise handler never drops an update.
    widget.presentation.advise(Lifetime.Eternal) { sent.trySend(it) }

    // Adding the widget under the factory's id is what makes the host bind it to that
    // presentation.
    client.protocolModel.statusBarModel.widgets["test.widget"] = widget
    // the latest icon wins
    withTimeout(5000) { while (sent.receive().icon != TestWidgetFactory.second.toModel()) continue }
    assertEquals("tip", widget.tooltipText.start(Lifetime.Eternal, Unit).await())
    assertEquals("Ctrl+S", widget.shortcutText.start(Lifetime.Eternal, Unit).await())
  }

  @Test
  fun anIconCollectedOutsideAClientsStatusBarIsNotSent() = runBlocking {
    val widget = PredefinedWidgetModel("w")
    // The collector is built and invoked directly, with a presentation model whose fields are all
    // null, outside any client session.
    WidgetIconCollector(TestWidgetFactory.presentation, WidgetPresentationModel(null, null, null), widget)()
    assertNull(widget.presentation.valueOrNull)
  }
}
