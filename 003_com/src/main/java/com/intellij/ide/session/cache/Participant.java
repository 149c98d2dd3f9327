package com.intellij.ide.session.cache;

/** One participant of a shared project session. */
public final class Participant {
  private final String name;

  /**
   * Only the name is kept; no check is made for null or blank.
   */
  public Participant(String name) {
    this.name = name;
  }
}
