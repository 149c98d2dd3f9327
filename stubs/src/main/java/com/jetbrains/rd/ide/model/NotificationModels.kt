// Stand-in for the protocol's model of notifications shown by a client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

data class NotificationModel(val groupId: String, val title: String, val content: String, val type: String)

class NotificationsModel {
  val showNotification = Signal<NotificationModel>()
}

val IProtocol.notificationsModel: NotificationsModel
  get() = getOrCreateExtension(NotificationsModel::class) { NotificationsModel() }
