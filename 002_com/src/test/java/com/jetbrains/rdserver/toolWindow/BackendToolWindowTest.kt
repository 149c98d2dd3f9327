/*
 * Checks the backend tool window manager of a guest. A BeToolWindow that the client adds to
 * toolWindowsModel becomes a ToolWindow, and its show, activate and hide states are reflected in
 * the model. TestToolWindowFactory makes its content lazily, and removing the model disposes the
 * window. Each test instance registers a fresh guest session, made unique by the instance's
 * identity hash, and runs under that client id, because ToolWindowManager.getInstance answers per
 * client. The factory counts content creations and records the managers passed to manage in
 * companion fields that all tests share.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.ide.model.toolWindowsModel
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JLabel
import javax.swing.SwingUtilities

/** The factory of the tool windows that the tests register. */
class TestToolWindowFactory : com.intellij.openapi.wm.ToolWindowFactory {
  override fun shouldBeAvailable(project: Project) = true
  override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
    // Counts calls, so a test can see when the tab content gets created.
    created++
    toolWindow.contentManager.addContent(Tab("first"))
  }

  override suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) { managers += toolWindowManager }

  private class Tab(private val name: String) : Content {
    private val label = JLabel(name)
    override fun getDisplayName() = name
    override fun getComponent() = label
  }

  companion object {
    var created = 0
    /**
     * Copy-on-write, because manage runs in a coroutine while the test thread reads the list.
     */
    val managers = CopyOnWriteArrayList<ToolWindowManager>()
  }
}

class BackendToolWindowTest {
  private val project = Project("p")
  /**
   * identityHashCode makes the client id differ for each test instance, so registering a session
   * does not clash with one from another test.
   */
  private val appSession = ClientAppSession(ClientId("guest-" + System.identityHashCode(this)), ClientType.GUEST).also(ClientSessionsManager::register)
  private val session = ClientProjectSession(project, appSession).apply { protocolModel = ProjectModel() }
  /**
   * Looked up under the client id, so getInstance returns this client's backend manager.
   */
  private val manager = ClientId.withClientId(appSession.clientId) { ToolWindowManager.getInstance(project) as BackendServerToolWindowManager }

  /** The client shows [model]: its tool window, made on the UI thread. */
  private fun clientShows(model: BeToolWindow): ToolWindow {
    session.protocolModel.toolWindowsModel.toolWindows[model.id] = model
    // An empty invokeAndWait waits until the UI thread has run the work already queued there,
    // where the tool window is created, before the window is looked up.
    SwingUtilities.invokeAndWait {}
    return manager.getToolWindow(model.id)!!
  }

  private fun <T> asClient(action: () -> T): T = ClientId.withClientId(appSession.clientId, action)

  @Test
  fun clientsToolWindowModelBecomesAToolWindowThatFollowsIt() = asClient {
    val model = BeToolWindow("tw", BeToolWindowPosition.Bottom, true, false).also { it.title.text.set("Stripe") }
    val toolWindow = clientShows(model)
    assertArrayEquals(arrayOf("tw"), manager.toolWindowIds)
    // the factory manages it with the client's manager
    runBlocking { withTimeout(5000) { while (manager !in TestToolWindowFactory.managers) delay(10) } }

    assertFalse(toolWindow.isVisible)
    // There is no content manager before show, because the factory's content is made on demand.
    assertNull(toolWindow.contentManagerIfCreated)
    toolWindow.show(null)
    assertEquals(BeToolWindowState.Shown, model.state.valueOrNull)
    // The title comes from the first tab's display name, while the stripe title comes from the
    // model's title text.
    assertEquals("first", toolWindow.title)
    assertEquals("Stripe", toolWindow.stripeTitle)
    assertFalse(toolWindow.isActive)

    toolWindow.activate(null, true, true)
    assertTrue(toolWindow.isActive)
    assertEquals(1, TestToolWindowFactory.created)

    toolWindow.hide(null)
    assertFalse(toolWindow.isVisible)
    assertFalse(toolWindow.isActive)

    // Removing the model disposes the tool window and drops its id, and the asserts right after
    // check this with no waiting.
    session.protocolModel.toolWindowsModel.toolWindows.remove("tw")
    assertNull(manager.getToolWindow("tw"))
    assertTrue(toolWindow.isDisposed)
    assertArrayEquals(arrayOf<String>(), manager.toolWindowIds)
  }

  @Test
  fun removingTheLastWatchedContentHidesTheToolWindow() = asClient {
    val model = BeToolWindow("watched", BeToolWindowPosition.Left, true, false)
    val toolWindow = clientShows(model)
    toolWindow.show(null)
    val contents: ContentManager = toolWindow.contentManager
    // installWatcher ties the window to its contents. Removing the selected tab, its only one,
    // then makes the window unavailable and sets the model's state to Hidden.
    toolWindow.installWatcher(contents)

    contents.removeContent(contents.selectedContent!!, true)

    assertFalse(toolWindow.isAvailable)
    assertEquals(BeToolWindowState.Hidden, model.state.valueOrNull)
  }

  // The mode of a tool window is decided by ids from the provider's table, which ships empty.
  @Test
  fun modeProviderStopsAtTheEmptyTable() {
    assertThrows(ExceptionInInitializerError::class.java) { BackendToolWindowModeProvider.isSafeToolWindow("Project") }
  }
}
