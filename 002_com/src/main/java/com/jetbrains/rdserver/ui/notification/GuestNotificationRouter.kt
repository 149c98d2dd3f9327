/*
 * Routes notifications raised in a remote client session to that client, using the project's
 * current session or else the application's, and declines local sessions.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.notification.Notification
import com.intellij.notification.NotificationRouter
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application

class GuestNotificationRouter : NotificationRouter {
  override fun routeNotification(notification: Notification, project: Project?): Boolean {
    val currentSession = when {
      project != null -> ClientSessionsUtil.getCurrentSession(project) ?: ClientSessionsUtil.getCurrentSession(application)
      else -> ClientSessionsUtil.getCurrentSession(application)
    }

    val isHost = currentSession.isLocal
    when {
      // Returning false claims nothing, so this router leaves a local session's notification
      // unhandled; only non-local sessions reach notifyClient and return true.
      isHost -> return false
      else -> {
        notifyClient(notification, currentSession)
        return true
      }
    }
  }
}
