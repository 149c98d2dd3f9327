/*
 * Checks that notifications raised under a guest's client id reach that guest's protocol as
 * NotificationModel values, while one raised as the host does not. A listener collects what the
 * guest's showNotification signal carries, and the result of three notify calls is compared with
 * the collected list.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.NotificationModel
import com.jetbrains.rd.ide.model.notificationsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocol
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GuestNotificationRouterTest {
  @Test
  fun guestsGetTheirNotificationsAndTheHostKeepsItsOwn() {
    val project = Project("p")
    // The protocol is set inside apply, before the session is registered.
    val guest = ClientAppSession(ClientId("guest-notify"), ClientType.GUEST).apply { protocol = IProtocol() }.also(ClientSessionsManager::register)
    ClientProjectSession(project, guest)
    val sent = ArrayList<NotificationModel>()
    guest.protocol.notificationsModel.showNotification.advise(Lifetime.Eternal) { sent += it }
    val notification = Notification("g", "t", "c", NotificationType.WARNING)

    // shown on the bus, as the host (kept) and as the guest (sent to it through the registered router)
    notification.notify(project)
    ClientId.withClientId(guest.clientId) { notification.notify(project); notification.notify(null) }
    // Three calls give two entries: the guest's calls with and without a project each send one
    // model, with the type as its enum name.
    assertEquals(listOf(NotificationModel("g", "t", "c", "WARNING")).let { it + it }, sent)
  }
}
