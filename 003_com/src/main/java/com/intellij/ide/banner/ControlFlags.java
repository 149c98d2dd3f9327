package com.intellij.ide.banner;

import com.intellij.ide.licensing.ControlFlag;

/** Control-flow flag holder left by the obfuscator. */
final class ControlFlags {
  private static ControlFlag[] current;

  private ControlFlags() {
  }

  /**
   * Returns the shared array itself, not a copy; null until assigned.
   */
  static ControlFlag[] current() {
    return current;
  }
}
