package com.intellij.ide.guard.codewithme;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

/** A notification of the guard, which the guard expires when the same one is shown again. */
final class ExpirableNotification extends Notification {
  ExpirableNotification(long key, String title, String content, NotificationType type) {
    // The group id is this class's name, so all such notifications share one group; the key is
    // unused.
    super(ExpirableNotification.class.getName(), title, content, type);
  }
}
