// Stand-in for the host platform's listener of shown notifications, and the bus that shows them: the
// registered routers are asked first; a notification none takes over is logged, kept until it expires,
// and told to the application's listeners.
package com.intellij.notification

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.messages.Topic

interface Notifications {
  fun notify(notification: Notification)

  object Bus {
    /** Shows [notification], unless a registered router takes it over. */
    @JvmStatic
    @JvmOverloads
    fun notify(notification: Notification, project: com.intellij.openapi.project.Project? = null) {
      if (NotificationRouter.EP_NAME.extensionList.any { it.routeNotification(notification, project) }) return
      NotificationsManager.shown += notification
      Logger.getInstance(Notifications::class.java).info("${notification.type}: ${notification.title}: ${notification.content}")
      ApplicationManager.getApplication().messageBus.syncPublisher(TOPIC).notify(notification)
    }
  }

  companion object {
    @JvmField
    val TOPIC: Topic<Notifications> = Topic(Notifications::class.java)
  }
}
