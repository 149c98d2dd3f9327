// Stand-in for the host platform's notifications (balloons) and the routers that may take one over: showing
// one that no router takes tells the application's Notifications listeners.
package com.intellij.notification

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) {
    if (NotificationRouter.EP_NAME.extensionList.any { it.routeNotification(this, project) }) return
    ApplicationManager.getApplication().messageBus.syncPublisher(Notifications.TOPIC).notify(this)
  }
}

interface NotificationRouter {
  /** True when the router has taken the notification over (it is then not shown by the host). */
  fun routeNotification(notification: Notification, project: Project?): Boolean

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<NotificationRouter>("com.intellij.notificationRouter")
  }
}
