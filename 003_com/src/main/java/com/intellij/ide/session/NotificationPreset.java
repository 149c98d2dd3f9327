package com.intellij.ide.session;

import com.intellij.notification.NotificationType;

/** The kinds of notification a template can ask for, each with its notification type. */
public enum NotificationPreset {
  /**
   * Each preset maps to exactly one platform type; a new preset needs its NotificationType here.
   */
  INFO(NotificationType.INFORMATION),
  WARNING(NotificationType.WARNING),
  ERROR(NotificationType.ERROR);

  private final NotificationType type;

  NotificationPreset(NotificationType type) {
    this.type = type;
  }
}
