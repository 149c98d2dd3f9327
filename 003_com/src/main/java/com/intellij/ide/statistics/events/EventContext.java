/*
 * Captures what an event needs when it is logged later: its logger, kind, source, text and input
 * event, plus the time it started.
 */
package com.intellij.ide.statistics.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** An event that has started and is logged when it ends. */
final class EventContext {
  final RemoteEventLogger logger;
  final EventKind kind;
  final EventSource source;
  final String text;
  final FusInputEvent event;
  /**
   * Read from the wall clock when the context is constructed, not passed in by the caller.
   */
  final long startedAt = System.currentTimeMillis();

  EventContext(long key, RemoteEventLogger logger, EventKind kind, EventSource source, String text, FusInputEvent event) {
    this.logger = logger;
    this.kind = kind;
    this.source = source;
    this.text = text;
    this.event = event;
  }
}
