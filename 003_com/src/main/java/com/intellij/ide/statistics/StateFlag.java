package com.intellij.ide.statistics;

/** Control-flow flag holder left by the obfuscator. */
public final class StateFlag {
  /**
   * Nothing in this class assigns it, so current() returns the default 0.
   */
  private static int current;

  private StateFlag() {
  }

  public static int current() {
    return current;
  }
}
