package com.intellij.ide.banner;

import com.intellij.ide.bootstrap.Flag;

/** Control-flow flag holder left by the obfuscator. */
final class FlagHolder {
  private static Flag[] flags;

  private FlagHolder() {
  }

  /**
   * Hands out the stored array directly; null until it is assigned.
   */
  static Flag[] flags() {
    return flags;
  }
}
