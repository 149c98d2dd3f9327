package com.intellij.ide.session;

/** The display name of a licence token. */
final class Label {
  private final String text;

  /**
   * Kept as given; no null or blank check is made.
   */
  Label(String text) {
    this.text = text;
  }
}
