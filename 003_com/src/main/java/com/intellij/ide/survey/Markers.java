package com.intellij.ide.survey;

/** Control-flow flag holder left by the obfuscator. */
final class Markers {
  /**
   * Nothing here assigns it, so marker() returns null.
   */
  private static String marker;

  private Markers() {
  }

  static String marker() {
    return marker;
  }
}
