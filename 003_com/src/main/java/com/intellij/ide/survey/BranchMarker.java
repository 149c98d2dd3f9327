package com.intellij.ide.survey;

/** Control-flow flag holder left by the obfuscator. */
final class BranchMarker {
  /**
   * Nothing here assigns it, so marker() returns null.
   */
  private static String marker;

  private BranchMarker() {
  }

  static String marker() {
    return marker;
  }
}
