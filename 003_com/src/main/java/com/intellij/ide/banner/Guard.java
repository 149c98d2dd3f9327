package com.intellij.ide.banner;

/** Control-flow flag holder left by the obfuscator. */
final class Guard {
  private static Row[] rows;

  private Guard() {
  }

  /**
   * The array itself is returned, so callers see later changes to it.
   */
  static Row[] rows() {
    return rows;
  }
}
