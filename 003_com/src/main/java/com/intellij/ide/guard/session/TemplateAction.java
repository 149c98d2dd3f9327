package com.intellij.ide.guard.session;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;

/** An action of a notification template: its name, and the value it stands for. */
public final class TemplateAction {
  private final String name;
  private final String value;

  public TemplateAction(String name, String value) {
    this.name = name;
    this.value = value;
  }

  // The action shown on the notification, which closes it.
  NotificationAction createAction(long key) {
    return new NotificationAction(name) {
      @Override
      public void actionPerformed(Notification notification) {
        notification.expire();
      }
    };
  }
}
