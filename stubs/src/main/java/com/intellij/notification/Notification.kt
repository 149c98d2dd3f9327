// Stand-in for the host platform's notifications (balloons) and the routers that may take one over.
package com.intellij.notification

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

enum class NotificationType { INFORMATION, WARNING, ERROR }

open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType)

interface NotificationRouter {
  /** True when the router has taken the notification over (it is then not shown by the host). */
  fun routeNotification(notification: Notification, project: Project?): Boolean

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<NotificationRouter>("com.intellij.notificationRouter")
  }
}
