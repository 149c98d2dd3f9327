/*
 * Shows what a guest is told about its session: an information balloon when following stops, and
 * error dialogs for the ways a session can fail or end. Every dialog goes through showDialog. It
 * takes the title from CodeWithMeCommonBundle under key.title, and the text from key.text unless
 * the caller passes a message. It then runs the optional onClose callback once the dialog call
 * returns.
 */
package com.intellij.cwm.frontend.notifications

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.notification.Notifications
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/** What a guest is told about its session: following notifications, and the dialogs shown when the session ends. */
object GuestNotifications {
  /**
   * Posted under the users.following group, the same group that UserNotifications uses for
   * following requests.
   */
  fun showFollowingStoppedNotification(project: Project) {
    Notifications.Bus.notify(Notification(UserNotifications.GROUP_ID, CodeWithMeCommonBundle.message("following.stopped.title"),
                                          CodeWithMeCommonBundle.message("following.stopped.text"), NotificationType.INFORMATION))
  }

  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) =
    showDialog("guest.limit.reached", null, onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) =
    showDialog("no.retries.left", null, onClose)

  /**
   * The session-not-found and error dialogs require a message, so their bundle text is never
   * shown. The declined, ended-by-host and host-exiting dialogs fall back to it when passed null.
   */
  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)? = null) =
    showDialog("session.not.found", message, onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog("connection.declined", message, onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) =
    showDialog("free.session.ended", null, onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) =
    showDialog("kicked.by.host", null, onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog("session.ended.by.host", message, onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog("host.exiting", message, onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) =
    showDialog("session.error", message, onClose)

  /** Shows the dialog of [key] (its own text where no [message] is given), then runs [onClose]. */
  private fun showDialog(key: String, message: String?, onClose: (() -> Unit)?) {
    // Example: showKickedByHostDialog() shows kicked.by.host.text titled kicked.by.host.title,
    // while showCwmErrorDialog("x") shows x under session.error.title.
    Messages.showErrorDialog(message ?: CodeWithMeCommonBundle.message("$key.text"), CodeWithMeCommonBundle.message("$key.title"))
    // onClose runs only after the dialog call has returned, so anything a caller chains here
    // happens after the user has been shown the message.
    onClose?.invoke()
  }
}
