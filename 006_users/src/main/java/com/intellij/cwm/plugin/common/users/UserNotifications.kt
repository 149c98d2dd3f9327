/*
 * Posts following notifications to the users.following group: a request to follow another user
 * with an accept action, and a notice that following moved from one user to another. A forced
 * request posts nothing and calls follow directly; otherwise follow runs only when the accept
 * action is performed.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel

/** The notifications about following other users. */
object UserNotifications {
  /**
   * Tests pick out the request notifications by this group id, and GuestNotifications posts under
   * it too.
   */
  const val GROUP_ID: String = "users.following"

  /** Asks the local user to follow [user]; a forced request follows at once. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, follow: () -> Unit) {
    if (force) {
      follow()
      return
    }
    val notification = Notification(GROUP_ID, CodeWithMeCommonBundle.message("following.request.title"),
                                    CodeWithMeCommonBundle.message("following.request.text", user.name), NotificationType.INFORMATION)
    notification.addAction(object : NotificationAction(CodeWithMeCommonBundle.message("following.request.accept")) {
      override fun actionPerformed(notification: Notification) {
        // The request is expired before follow() runs, and the tests check that it is expired
        // after being accepted.
        notification.expire()
        follow()
      }
    })
    Notifications.Bus.notify(notification)
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    Notifications.Bus.notify(Notification(GROUP_ID, CodeWithMeCommonBundle.message("following.retarget.title"),
                                          CodeWithMeCommonBundle.message("following.retarget.text", fromUser.name, toUser.name),
                                          NotificationType.INFORMATION))
  }
}
