package com.intellij.ide.consent.dialogs;

/** The names under which a consent panel logs its clicks. */
final class StatusLoggerUtil {
  /**
   * These strings appear in the log lines, so renaming them changes what is logged.
   */
  static final String CONSENT_ICON_NAME = "consent.icon";
  static final String TRACKER_KIND = "tracker";

  private StatusLoggerUtil() {
  }
}
