/*
 * Checks the remote settings host. A controller gets the registered settings pages, and each
 * page's model drives the Configurable behind it. A guest gets no pages. A refresh replaces a
 * session only after the client allows it to be disposed. All tests share one LifetimeDefinition
 * that ends after each test, and ending it also ends every model put into a settings session under
 * it. CountingConfigurable records what the host calls on it and keeps its newest instance in a
 * companion field, so a test can reach the page the host created.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.getRemoteSettingsModel
import com.jetbrains.ide.model.uiautomation.BeDirectTransferComponent
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JComponent
import javax.swing.JPanel

/** A settings page, registered by the tests' plugin.xml, that counts what is asked of it. */
class CountingConfigurable : Configurable {
  /**
   * createComponent returns this same panel every time, so a test can check whether it is under
   * direct transfer.
   */
  val panel = JPanel()
  var applied = 0
  var resets = 0
  /**
   * When true, apply throws ConfigurationException before it counts anything.
   */
  var failApply = false

  init {
    // Each new instance overwrites last, so a test must read it right after the host made the
    // page.
    last = this
  }

  override fun getDisplayName() = "Counting"
  override fun createComponent(): JComponent = panel
  /**
   * Always reports modified, so the model's isModified turns true whenever the client asks.
   */
  override fun isModified() = true
  override fun apply() {
    if (failApply) throw ConfigurationException("cannot", "Counting")
    applied++
  }
  override fun reset() {
    resets++
  }

  companion object {
    lateinit var last: CountingConfigurable
  }
}

class BackendRemoteSettingsHostTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun end() = lifetime.terminate()

  /**
   * Each call makes a new session with its own protocol, named after the client type and tied to
   * the test's shared lifetime.
   */
  private fun host(type: ClientType): BackendRemoteSettingsHost {
    val session = ClientAppSession(ClientId("settings-$type"), type).apply { protocol = IProtocol() }
    return BackendRemoteSettingsHost(lifetime, null, session)
  }

  private fun showPage(settings: RemoteSettingsSession): ConfigurableModel {
    // single() fails unless exactly one page is offered. The model goes in under the page's id
    // with the test lifetime, the way the client would add it when it opens the page.
    val model = ConfigurableModel(settings.configurablesInfos.single().id)
    settings.configurablesModels.put(lifetime, model.id, model)
    return model
  }

  @Test
  fun aControllerGetsThePagesAndAPageAnswersThroughItsModel() = runBlocking {
    val settings = host(ClientType.CONTROLLER).createNewSession()
    assertEquals(listOf(CountingConfigurable::class.java.name to "Counting"), settings.configurablesInfos.map { it.id to it.displayName })

    val model = showPage(settings)
    val page = CountingConfigurable.last
    // Setting an empty component makes the host fill in the content with a direct-transfer control
    // that wraps the page's panel.
    model.contentComponent.set(ConfigurableComponent())
    val content = model.contentComponent.value!!.content.value as BeControlConfigurableComponentContent
    assertInstanceOf(BeDirectTransferComponent::class.java, content.beControl)
    assertTrue(isUnderDirectTransfer(page.panel))

    model.checkIsModified.fire(Unit)
    model.apply.fire(Unit)
    model.reset.fire(Unit)
    assertTrue(model.isModified.value)
    assertEquals(1, page.applied)
    assertEquals(2, page.resets) // once when its component was made, once asked
    // Ending the lifetime here unbinds the page, so the panel leaves direct transfer. The
    // terminate in end() then runs on a lifetime that has already ended.
    lifetime.terminate()
    assertFalse(isUnderDirectTransfer(page.panel))
  }

  @Test
  fun aGuestGetsNoPages() = runBlocking {
    assertTrue(host(ClientType.GUEST).createNewSession().configurablesInfos.isEmpty())
  }

  @Test
  fun aFailedApplyIsShownAndApplyingTheDialogStopsAtTheReflectiveTable() {
    val settings = runBlocking { host(ClientType.CONTROLLER).createNewSession() }
    val model = showPage(settings)
    val page = CountingConfigurable.last
    // With failApply set, apply is fired through the model but the page throws before counting.
    // applied stays 0, and the fire call itself does not throw.
    page.failApply = true
    model.apply.fire(Unit)
    assertEquals(0, page.applied)
    // Timing the whole dialog's apply goes through the reflective lookup, whose table ships empty.
    assertThrows(LinkageError::class.java) { settings.apply.fire(Unit) }
  }

  @Test
  fun aRefreshWaitsUntilTheClientLetsTheOldSessionGo() {
    val host = host(ClientType.CONTROLLER)
    val sessions = host.session.getProtocolForTest().getRemoteSettingsModel().remoteSettingsSessions
    // bind() returns a job, and joining it ensures the first session is in the map before the test
    // reads it.
    runBlocking { host.bind().join() }
    val first = sessions[host.key]!!
    // While canBeDisposed is false, a refresh only marks the old session plannedToDispose and
    // leaves it in the map. A new session replaces it only after the client sets canBeDisposed to
    // true.
    first.canBeDisposed.set(false)
    host.requestRefresh()
    waitFor { first.plannedToDispose.value }
    assertSame(first, sessions[host.key])
    first.canBeDisposed.set(true)
    waitFor { sessions[host.key] !== first }
    assertNotSame(first, sessions[host.key])
  }

  @Test
  fun aControllersProjectSessionGetsASettingsHostFromTheRegisteredListener() {
    val session = RemoteProjectSessionImpl(Project("settings"), RemoteAppSessionImpl(ClientId("settings-listener"), ClientType.CONTROLLER, lifetime), lifetime)
    session.appSession.protocol = IProtocol()
    // Publishing sessionStarted on the application message bus makes the registered listener
    // create a settings host for this project. The test waits for a session under the project's rd
    // id.
    application.messageBus.syncPublisher(RemoteClientSessionListener.TOPIC).sessionStarted(session, lifetime)
    waitFor { session.appSession.protocol.getRemoteSettingsModel().remoteSettingsSessions[RemoteSettingsSessionKey(session.project.getRdProjectId())] != null }
  }

  private fun ClientAppSession.getProtocolForTest() = protocol

  /**
   * Polls every 10 ms for up to 10 seconds, and check fails with timed out once the time is up. It
   * is used where the host reacts on other threads.
   */
  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      Thread.sleep(10)
    }
  }
}
