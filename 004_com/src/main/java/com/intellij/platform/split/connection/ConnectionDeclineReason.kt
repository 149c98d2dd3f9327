package com.intellij.platform.split.connection

/** Why the other side declined a connection. */
enum class ConnectionDeclineReason {
  /**
   * Each value's ordinal follows this order, so keep the order if ordinals are stored or sent.
   */
  UserDeclined,
  GuestLimitReached,
  OtherControllerLaunched,
  HostExit,
}
