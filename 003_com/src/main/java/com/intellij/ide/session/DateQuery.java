package com.intellij.ide.session;

/** Asks for the date stored under a licence entry's label. */
final class DateQuery {
  private final String label;

  /**
   * Only the label is kept; the key is not stored.
   */
  DateQuery(long key, String label) {
    this.label = label;
  }
}
