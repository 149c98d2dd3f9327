package com.intellij.ide.statistics.events;

/** Collects a logger's events of one kind until they are sent. */
final class EventHolder {
  final RemoteEventLogger logger;

  /**
   * key is accepted and dropped; only the logger is kept.
   */
  EventHolder(RemoteEventLogger logger, long key) {
    this.logger = logger;
  }
}
