package com.intellij.ide.statistics.events;

/** Control-flow flag holder left by the obfuscator. */
final class Utils {
  private static String[] lookup;

  private Utils() {
  }

  static String[] lookup() {
    return lookup;
  }

  /**
   * Stores the caller's array itself, so later changes to it show through lookup().
   */
  static void setLookup(String[] value) {
    lookup = value;
  }
}
