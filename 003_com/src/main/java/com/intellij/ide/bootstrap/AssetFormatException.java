package com.intellij.ide.bootstrap;

/** A licence entry's text is not in the expected form. */
public class AssetFormatException extends Exception {
  /**
   * A checked exception, so callers must catch or declare it.
   */
  public AssetFormatException(int keyHigh, String message, char keyMid, short keyLow) {
    super(message);
  }
}
