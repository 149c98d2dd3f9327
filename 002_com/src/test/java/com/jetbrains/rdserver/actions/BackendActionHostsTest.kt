/*
 * Drives the backend action hosts through a guest session's async actions model. Registering the
 * session sends the action registry, each later presentation change is sent on its own while the
 * session lives, and the client's update, children and component requests are answered against the
 * session's projects. Each test instance builds its own RemoteAppSessionImpl with a fresh
 * IProtocol, registers actions with ActionManager under ids prefixed per test, and unregisters the
 * session after the test.
 */
package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class BackendActionHostsTest {
  /**
   * The identity hash keeps each test instance's client id apart, since sessions go into one
   * shared manager.
   */
  private val session = RemoteAppSessionImpl(ClientId("actions-" + System.identityHashCode(this)), ClientType.GUEST, LifetimeDefinition()).apply { protocol = IProtocol() }
  private val model = session.protocol.asyncActionsModel
  private val actionManager = ActionManager.getInstance()

  /**
   * After the first test this unregisters a session the test has already unregistered, so a second
   * unregister of the same session has to pass.
   */
  @AfterEach
  fun endSession() = ClientSessionsManager.unregister(session)

  private class ProjectAction(text: String) : AnAction(text) {
    // Enabled only when the update's data context carries a project, which shows whether the host
    // found one.
    override fun update(e: AnActionEvent) { e.presentation.isEnabled = CommonDataKeys.PROJECT.getData(e.dataContext) != null }
  }

  private class Registered : AnAction("registered")

  /**
   * FrontendOnly, so the registry sent to the client has to leave it out.
   */
  private class ClientOnly : AnAction("client"), ActionRemoteBehaviorSpecification {
    override val behavior = ActionRemoteBehavior.FrontendOnly
  }

  /**
   * The component is a JLabel carrying the presentation text; the host has to turn it into a
   * BeLabel.
   */
  private class WithComponent : AnAction("c"), CustomComponentAction {
    override fun createCustomComponent(presentation: Presentation, place: String) = JLabel(presentation.text)
  }

  @Test
  fun registryIsSentWhenTheSessionStartsAndOnceForEachChangeWhileItLives() = runBlocking {
    val shown = ProjectAction("shown")
    actionManager.registerAction("reg.shown", shown)
    actionManager.registerAction("reg.clientOnly", ClientOnly())
    val sent = ArrayList<List<ActionRegistrationModel>>()
    // Each send arrives as one list, so collecting lists lets the test count sends as well as read
    // them.
    model.registerActions.advise(Lifetime.Eternal) { sent += it }

    // Registering the session triggers the first send, so sent holds exactly one list right after.
    ClientSessionsManager.register(session)
    assertTrue(sent.single().any { it.id == "reg.shown" && it.presentation.text == "shown" })
    assertTrue(sent.single().none { it.id == "reg.clientOnly" })
    // an action registered in plugin.xml is sent before anything looks it up
    assertTrue(sent.single().any { it.id == "reg.registered" && it.presentation.text == "registered" })

    // An explicit resend makes a second list; the rename then has to add a third with only the
    // renamed action.
    session.getService(BackendActionsRegistrationHost::class.java)!!.sendActionRegistry(model)
    shown.templatePresentation.text = "renamed"
    // drop(2) skips the initial registry and the resend, so single() fails if the rename caused no
    // send or more than one.
    assertEquals(listOf("renamed"), sent.drop(2).single().map { it.presentation.text })

    ClientSessionsManager.unregister(session)
    // Joining the service scope waits for the session's coroutines to finish, so a change made
    // after this can no longer be sent and the count stays at three.
    session.serviceScope.coroutineContext.job.join()
    shown.templatePresentation.text = "after"
    assertEquals(3, sent.size)
  }

  @Test
  fun theClientsRequestsAreAnsweredFromAnUpdateWithItsProject() = runBlocking {
    actionManager.registerAction("req.group", DefaultActionGroup(ProjectAction("child")))
    actionManager.registerAction("req.project", ProjectAction("project"))
    actionManager.registerAction("req.component", WithComponent())
    ClientSessionsManager.register(session)
    // without the sessions it got in the projects the host has open (another test's)
    session.projectSessions.clear()
    val request = AsyncActionUpdateRequest("req.project", "p")

    // With no project session the update has no project and ProjectAction reports disabled;
    // constructing a ClientProjectSession over the same app session is enough for the next update
    // to be enabled.
    assertFalse(model.updateAction.startSuspending(request).enabled)
    ClientProjectSession(Project("opened"), session)
    assertTrue(model.updateAction.startSuspending(request).enabled)
    // an action with no registered id gets a generated one, the same each time
    val children = model.getChildren.startSuspending(AsyncActionUpdateRequest("req.group", "p"))
    assertEquals(children, model.getChildren.startSuspending(AsyncActionUpdateRequest("req.group", "p")))
    // The child was never registered, so its id is generated with the dynamic. prefix.
    assertTrue(children.single().id.startsWith("dynamic."))
    val control = model.getComponent.startSuspending(ActionComponentRequest("req.component", "p"))
    // The JLabel from createCustomComponent comes back as a BeLabel with the same text.
    assertEquals("c", (control as BeLabel).text.value)
  }

  // Expanding a group reads the update caches by keys from the file's table, which ships empty.
  @Test
  fun expandingAGroupStopsAtTheEmptyTable() {
    actionManager.registerAction("exp.group", DefaultActionGroup(ProjectAction("x")))
    ClientSessionsManager.register(session)
    // The error escapes runBlocking, so assertThrows sees it from the suspending call.
    assertThrows(ExceptionInInitializerError::class.java) {
      runBlocking { model.expandGroup.startSuspending(AsyncActionUpdateRequest("exp.group", "p")) }
    }
  }
}
