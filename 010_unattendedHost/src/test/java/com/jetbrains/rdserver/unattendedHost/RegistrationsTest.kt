/*
 * Checks the plugin registrations from three sides. Each registered class must load, match its
 * declared type and have a constructor the loader can call. An action registered by one part must
 * be found by its id as a single instance. A guest's notification must be routed to that guest's
 * frontend model and not shown locally.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.idea.PluginRegistry
import com.intellij.notification.NotificationRouter
import com.intellij.notification.NotificationsManager
import com.intellij.notification.Notification
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.NotificationModel
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CollectZippedLogsWithRemoteActionBase
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.ui.notification.BackendNotificationsHost
import kotlinx.coroutines.CoroutineScope
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.lang.reflect.Modifier

/** Every part's plugin.xml, as the host stand-in's loader reads them from the class path (this part's tests have every part on it). */
class RegistrationsTest {
  /**
   * Types for tags that have no extensionPoint declaration of their own; they are used only when
   * no explicit type is found.
   */
  private val hostPoints = mapOf("appStarter" to ApplicationStarter::class.java, "postStartupActivity" to ProjectActivity::class.java,
                                 "action" to AnAction::class.java, "notificationRouter" to NotificationRouter::class.java)

  // What the loader hands a constructor: a coroutine scope, and the container (application, project, client session).
  private val passed = listOf(CoroutineScope::class.java, Application::class.java, Project::class.java, ClientAppSession::class.java, ClientProjectSession::class.java)

  /**
   * Uses the test's class loader and does not run static initialisers.
   */
  private fun load(name: String): Class<*> = Class.forName(name, false, javaClass.classLoader)

  @Test
  fun `every registered class has its registered type and a constructor the loader can call`() {
    // Keys each extension point by the last segment of its qualifiedName or name, so "a.b.fooBar"
    // becomes "fooBar", the form a registration's tag uses. The interface it maps to may be null.
    val points = PluginRegistry.all("extensionPoint").associate { (it["qualifiedName"] ?: it["name"]!!).substringAfterLast('.') to it["interface"] }
    // Registrations with none of the four class attributes are skipped and do not count toward the
    // tags checked at the end.
    val checked = PluginRegistry.registrations.mapNotNull { reg ->
      val className = reg["serviceImplementation"] ?: reg["implementation"] ?: reg["implementationClass"] ?: reg["class"] ?: return@mapNotNull null
      // Loaded without initialising: many of these classes stop at their own empty string tables.
      val cls = load(className)
      // The type is taken from serviceInterface, then topic, then the extension point's interface,
      // then hostPoints. When none of these applies there is no type check.
      val type = (reg["serviceInterface"] ?: reg["topic"] ?: points[reg.tag])?.let(::load) ?: hostPoints[reg.tag]
      // A class given as implementationClass is exempt; any other class must be the type itself or
      // extend or implement it.
      if (type != null && reg["implementationClass"] == null) assertTrue(type.isAssignableFrom(cls), "$className is not a ${type.name}")
      // A class is buildable if it is a Kotlin object, or if it is concrete and has a constructor
      // whose every parameter is a supertype of a passed type. A no-argument constructor passes,
      // (Project, CoroutineScope) passes, and (Project, String) does not.
      val buildable = cls.declaredFields.any { it.name == "INSTANCE" } || !Modifier.isAbstract(cls.modifiers) &&
        cls.declaredConstructors.any { c -> c.parameterTypes.all { p -> passed.any(p::isAssignableFrom) } }
      assertTrue(buildable, "the loader cannot build $className")
      reg.tag
    }
    // Ensures that registrations of each main kind were actually read, so an empty or partial read
    // cannot pass without checking anything.
    assertTrue(checked.containsAll(listOf("appStarter", "applicationService", "projectService", "listener", "postStartupActivity", "action")), "$checked")
  }

  @Test
  fun `an action registered by a part is found by its id, and made once`() {
    val action = ActionManager.getInstance().getAction("CollectZippedLogsWithRemote")
    assertTrue(action is CollectZippedLogsWithRemoteActionBase, "$action")
    // A second lookup must return the very same instance.
    assertSame(action, ActionManager.getInstance().getAction("CollectZippedLogsWithRemote"))
  }

  @Test
  fun `a guest's notification sent on the bus goes to the guest through the registered router`() {
    // The protocol is set before the session is registered, so the session is ready when it can
    // first be found.
    val guest = ClientAppSession(ClientId("guest-bus"), ClientType.GUEST).apply { protocol = IProtocol() }.also(ClientSessionsManager::register)
    val sent = ArrayList<NotificationModel>()
    // Records what the guest's backend notification model is asked to show.
    guest.getService(BackendNotificationsHost::class.java)!!.model.showNotification.advise(Lifetime.Eternal) { sent += it }
    // The notification is sent under the guest's client id, which is how the router knows which
    // session it is for.
    ClientId.withClientId(guest.clientId) { GuestNotifications.showFollowingStoppedNotification(Project("p")) }
    // Exactly one notification reached the guest, in the following group.
    assertEquals(listOf("users.following"), sent.map { it.groupId })
    // Nothing was shown through the local notifications manager, so the notification went only to
    // the guest.
    assertTrue(NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification::class.java, null).isEmpty())
  }
}
