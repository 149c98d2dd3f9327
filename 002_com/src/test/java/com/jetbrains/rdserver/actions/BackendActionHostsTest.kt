package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class BackendActionHostsTest {
  private val session = ClientAppSession(ClientId("guest"), ClientType.GUEST)
  private val actionManager = ActionManager.getInstance()

  private class Plain(text: String) : AnAction(text) {
    override fun update(e: AnActionEvent) { e.presentation.isEnabled = false }
  }

  private class ClientOnly : AnAction("client"), ActionRemoteBehaviorSpecification {
    override val behavior = ActionRemoteBehavior.FrontendOnly
  }

  private class WithComponent : AnAction("c"), CustomComponentAction {
    override fun createCustomComponent(presentation: Presentation, place: String) = JLabel(presentation.text)
  }

  @Test
  fun registryIsSentAndResentWhenAnActionChanges() = runBlocking {
    val shown = Plain("shown")
    actionManager.registerAction("reg.shown", shown)
    actionManager.registerAction("reg.clientOnly", ClientOnly())
    val model = AsyncActionsModel()
    val sent = ArrayList<List<ActionRegistrationModel>>()
    model.registerActions.advise(Lifetime.Eternal) { sent += it }

    BackendActionsRegistrationHost(session).sendActionRegistry(model)
    assertTrue(sent.single().any { it.id == "reg.shown" && it.presentation.text == "shown" })
    assertTrue(sent.single().none { it.id == "reg.clientOnly" })

    shown.templatePresentation.text = "renamed"
    assertEquals(listOf("renamed"), sent.last().map { it.presentation.text })
  }

  @Test
  fun requestsAboutActionsAreAnsweredFromAnUpdate() = runBlocking {
    val unregistered = Plain("child")
    actionManager.registerAction("req.group", DefaultActionGroup(unregistered))
    actionManager.registerAction("req.plain", Plain("plain"))
    actionManager.registerAction("req.component", WithComponent())
    val host = BackendAsyncActionHost(session)

    assertFalse(host.updateActionWithModel(AsyncActionUpdateRequest("req.plain", "p")).enabled)
    // an action with no registered id gets a generated one, the same each time
    val children = host.getChildrenWithModel(AsyncActionUpdateRequest("req.group", "p"))
    assertEquals(children, host.getChildrenWithModel(AsyncActionUpdateRequest("req.group", "p")))
    assertTrue(children.single().id.startsWith("dynamic."))
    val control = BindWithModelSuspend(host)(Lifetime.Eternal, ActionComponentRequest("req.component", "p"))
    assertEquals("c", (control as BeLabel).text.value)
  }

  // Expanding a group reads the update caches by keys from the file's table, which ships empty.
  @Test
  fun expandingAGroupStopsAtTheEmptyTable() {
    actionManager.registerAction("exp.group", DefaultActionGroup(Plain("x")))
    assertThrows(ExceptionInInitializerError::class.java) {
      runBlocking { BackendAsyncActionHost(session).expandGroupWithModel(AsyncActionUpdateRequest("exp.group", "p")) }
    }
  }
}
