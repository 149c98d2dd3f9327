package com.intellij.ide.guard.session;

import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;

/** An action of a notification template: its name, and the address it stands for. */
public final class TemplateAction {
  private final String name;
  private final String value;

  public TemplateAction(String name, String value) {
    this.name = name;
    this.value = value;
  }

  // The action shown on the notification: it opens its address and closes the notification.
  NotificationAction createAction(long key) {
    // The key is unused; name becomes the action's visible text.
    return new NotificationAction(name) {
      @Override
      public void actionPerformed(Notification notification) {
        // If browse throws, expire is skipped and the notification stays.
        BrowserUtil.browse(value);
        notification.expire();
      }
    };
  }
}
