package com.intellij.ide.session;

import com.intellij.ide.session.cache.Participant;
import com.intellij.ide.session.cache.SessionFile;

/** A participant of a shared project session, with its session and its file. */
final class Component2 {
  private final SharedProjectSession session;
  private final Participant participant;
  private final SessionFile file;

  /**
   * The key parts are not stored, and nothing checks that the file belongs to this participant.
   */
  Component2(int keyHigh, SharedProjectSession session, char keyMid, short keyLow, Participant participant, SessionFile file) {
    this.session = session;
    this.participant = participant;
    this.file = file;
  }
}
