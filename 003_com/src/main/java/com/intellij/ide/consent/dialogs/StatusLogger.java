/*
 * A single shared logger that writes each click as one info line of event, kind and name.
 */
package com.intellij.ide.consent.dialogs;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.diagnostic.Logger;

/** Logs the clicks of a consent panel. */
final class StatusLogger {
  private static final Logger LOG = Logger.getInstance(StatusLogger.class);
  private static final StatusLogger INSTANCE = new StatusLogger();

  private StatusLogger() {
  }

  static StatusLogger getInstance(long key) {
    return INSTANCE;
  }

  void log(String event, String kind, long key, String name, FusInputEvent inputEvent) {
    // Only the three strings reach the log; a null one prints as "null".
    LOG.info(event + " " + kind + " " + name);
  }
}
