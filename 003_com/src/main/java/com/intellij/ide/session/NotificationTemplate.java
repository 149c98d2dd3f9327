package com.intellij.ide.session;

import java.util.List;

/** A notification read from an XML template: its kind, texts and actions. */
public final class NotificationTemplate {
  private final NotificationPreset preset;
  private final String secondaryText;
  private final String title;
  private final String primaryText;
  private final List<?> actions;

  /**
   * secondaryText comes before title and primaryText, so the three Strings are easy to swap; the
   * actions list is kept, not copied.
   */
  public NotificationTemplate(NotificationPreset preset, String secondaryText, String title, String primaryText, List<?> actions) {
    this.preset = preset;
    this.secondaryText = secondaryText;
    this.title = title;
    this.primaryText = primaryText;
    this.actions = actions;
  }
}
