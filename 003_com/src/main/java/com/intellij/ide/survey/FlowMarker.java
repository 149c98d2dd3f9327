package com.intellij.ide.survey;

/** Control-flow flag holder left by the obfuscator. */
final class FlowMarker {
  private static String current;

  private FlowMarker() {
  }

  static String current() {
    return current;
  }

  /**
   * There is no synchronisation: the last write wins and another thread may not see it at once.
   */
  static void update(String marker) {
    current = marker;
  }
}
