// Stand-in for the host platform's notification: showing it tells the application's Notifications listeners.
package com.intellij.notification

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) {
    ApplicationManager.getApplication().messageBus.syncPublisher(Notifications.TOPIC).notify(this)
  }
}
