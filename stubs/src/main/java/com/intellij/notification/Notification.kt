// Stand-in for the host platform's notifications: a balloon is logged, and kept until it expires; a
// router may take one over; showing one that no router takes tells the Notifications listeners.
package com.intellij.notification

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

enum class NotificationType { INFORMATION, WARNING, ERROR }

abstract class NotificationAction(val text: String) {
  abstract fun actionPerformed(notification: Notification)
}

open class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  val actions = ArrayList<NotificationAction>()

  var isExpired = false
    private set

  fun addAction(action: NotificationAction): Notification {
    actions += action
    return this
  }

  fun notify(project: Project?) = Notifications.Bus.notify(this, project)

  fun expire() {
    isExpired = true
    NotificationsManager.shown.remove(this)
  }
}

class NotificationsManager private constructor() {
  fun <T : Notification> getNotificationsOfType(type: Class<T>, project: Any?): Array<T> {
    // The project is ignored here, unlike the platform, which returns only notifications shown for
    // that project.
    val found = shown.filter { type.isInstance(it) && !it.isExpired }
    @Suppress("UNCHECKED_CAST")
    return (found as java.util.Collection<T>).toArray(java.lang.reflect.Array.newInstance(type, 0) as Array<T>)
  }

  companion object {
    internal val shown = java.util.concurrent.CopyOnWriteArrayList<Notification>()
    private val instance = NotificationsManager()

    @JvmStatic
    fun getNotificationsManager(): NotificationsManager = instance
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
