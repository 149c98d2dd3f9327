package com.intellij.ide.session;

import java.util.Date;

/** A licence entry as the licence pages read it: its label, owner, dates and state. */
public interface ActionNode {
  String getLabel(long key);

  MessageBuilder getOwner(long key);

  String getTitle(long key);

  Date getCreated(long key);

  boolean isEnabled(long key);

  boolean applyFlag(long key, boolean flag);

  /**
   * Like the other three-part methods, these take the key as int, char and short parts rather than
   * one long.
   */
  Date getDeadline(int keyHigh, char keyMid, short keyLow);

  String getSource(int keyHigh, char keyMid, short keyLow);

  boolean isReady(long key);

  boolean isActive(long key);

  boolean isVisible(long key);

  boolean isLocked(long key);

  boolean isHidden(long key);

  boolean isPinned(int keyHigh, char keyMid, short keyLow);

  int getPriority(long key);

  Date getExpiry(long key);
}
