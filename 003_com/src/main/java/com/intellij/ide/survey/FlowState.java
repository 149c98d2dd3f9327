package com.intellij.ide.survey;

/** Control-flow flag holder left by the obfuscator. */
final class FlowState {
  /**
   * Nothing here assigns it, so current() returns null.
   */
  private static String current;

  private FlowState() {
  }

  static String current() {
    return current;
  }
}
