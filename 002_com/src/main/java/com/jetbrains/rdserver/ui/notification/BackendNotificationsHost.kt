package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.ide.model.NotificationModel
import com.jetbrains.rd.ide.model.NotificationsModel
import com.jetbrains.rd.ide.model.notificationsModel
import com.jetbrains.rdserver.core.protocol

/** Session service: the client's notifications model, where the notifications routed to the client go. */
class BackendNotificationsHost(private val session: ClientAppSession) {
  /**
   * Read from the session's protocol on every access, so it always uses the protocol the session
   * has at that moment.
   */
  val model: NotificationsModel get() = session.protocol.notificationsModel

  fun send(notification: Notification) {
    model.showNotification.fire(NotificationModel(notification.groupId, notification.title, notification.content, notification.type.name))
  }
}

/** Shows [notification] on the client of [session] instead of on the host. */
internal fun notifyClient(notification: Notification, session: ClientSession) {
  // A project session sends through its app session. Any other session must itself be a
  // ClientAppSession, or this cast throws.
  val appSession = (session as? ClientProjectSession)?.appSession ?: session as ClientAppSession
  // The service must be registered for every app session; the !! throws if it is not.
  appSession.getService(BackendNotificationsHost::class.java)!!.send(notification)
}
