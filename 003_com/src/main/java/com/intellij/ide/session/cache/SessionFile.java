package com.intellij.ide.session.cache;

import java.io.File;

/** The file a participant's part of a shared session is kept in. */
public final class SessionFile {
  private final Participant participant;
  private final String label;
  private final File directory;

  /**
   * The directory is kept as given, neither created nor checked; the key is not stored.
   */
  public SessionFile(Participant participant, String label, File directory, long key) {
    this.participant = participant;
    this.label = label;
    this.directory = directory;
  }
}
