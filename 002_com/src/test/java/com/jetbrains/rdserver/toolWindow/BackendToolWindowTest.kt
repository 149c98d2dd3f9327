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
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class BackendToolWindowTest {
  private val project = Project("p")
  private val appSession = ClientAppSession(ClientId("guest-" + System.identityHashCode(this)), ClientType.GUEST).also(ClientSessionsManager::register)
  private val session = ClientProjectSession(project, appSession)

  private class Tab(private val name: String) : Content {
    private val label = JLabel(name)
    override fun getDisplayName() = name
    override fun getComponent() = label
  }

  private class Factory : com.intellij.openapi.wm.ToolWindowFactory {
    var created = 0
    override fun shouldBeAvailable(project: Project) = true
    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
      created++
      toolWindow.contentManager.addContent(Tab("first"))
    }
  }

  private fun <T> asClient(action: () -> T): T = ClientId.withClientId(appSession.clientId, action)

  @Test
  fun clientToolWindowFollowsItsModel() = asClient {
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val model = BeToolWindow("tw", BeToolWindowPosition.Bottom, true, false).also { it.title.text.set("Stripe") }
    val factory = Factory()
    val toolWindow = manager.registerToolWindow(model, factory, Lifetime.Eternal.createNested())

    assertFalse(toolWindow.isVisible)
    assertNull(toolWindow.contentManagerIfCreated)
    toolWindow.show(null)
    assertEquals(BeToolWindowState.Shown, model.state.valueOrNull)
    assertEquals("first", toolWindow.title)
    assertEquals("Stripe", toolWindow.stripeTitle)
    assertFalse(toolWindow.isActive)

    toolWindow.activate(null, true, true)
    assertTrue(toolWindow.isActive)
    assertEquals(1, factory.created)

    toolWindow.hide(null)
    assertFalse(toolWindow.isVisible)
    assertFalse(toolWindow.isActive)

    toolWindow.remove()
    assertNull(manager.getToolWindow("tw"))
    assertTrue(toolWindow.isDisposed)
  }

  @Test
  fun removingTheLastWatchedContentHidesTheToolWindow() = asClient {
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val model = BeToolWindow("watched", BeToolWindowPosition.Left, true, false)
    val toolWindow = manager.registerToolWindow(model, Factory(), Lifetime.Eternal.createNested())
    toolWindow.show(null)
    val contents: ContentManager = toolWindow.contentManager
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
