package com.intellij.ide.session;

/** The licence server answered with an error. */
public class ExceptionIntellij extends Exception {
  /**
   * Checked, so every caller must catch or declare it; only a message is carried.
   */
  public ExceptionIntellij(String message) {
    super(message);
  }
}
