/*
 * Turns the reason the other side declined a connection into the localized text shown to the user,
 * with one bundle key per reason.
 */
package com.jetbrains.thinclient.connection.decline

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** What the user is told when the other side declines the connection for [reason]. */
class ConnectionDeclineMessage(private val reason: ConnectionDeclineReason) {
  /**
   * The `when` covers all four reasons and has no else branch, so adding a reason means adding a
   * message key here.
   */
  fun message(): String = when (reason) {
    ConnectionDeclineReason.UserDeclined -> PlatformFrontendSplitBundle.message("connection.declined.by.user")
    ConnectionDeclineReason.GuestLimitReached -> PlatformFrontendSplitBundle.message("connection.declined.guest.limit")
    ConnectionDeclineReason.OtherControllerLaunched -> PlatformFrontendSplitBundle.message("connection.declined.other.controller")
    ConnectionDeclineReason.HostExit -> PlatformFrontendSplitBundle.message("connection.declined.host.exit")
  }
}
