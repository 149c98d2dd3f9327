package com.intellij.ide.banner;

/** Element type of a control-flow flag left by the obfuscator ({@link Guard#rows()}). */
final class Row {
  /**
   * Private constructor: rows can be created only inside this class.
   */
  private Row() {
  }
}
