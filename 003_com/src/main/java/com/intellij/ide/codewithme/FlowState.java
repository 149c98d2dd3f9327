package com.intellij.ide.codewithme;

import com.intellij.ide.bootstrap.FlowToken;

/** Control-flow flag holder left by the obfuscator. */
final class FlowState {
  private static FlowToken[] tokens;

  private FlowState() {
  }

  static FlowToken[] getTokens() {
    return tokens;
  }

  /**
   * Stores the caller's array itself, so its later changes are seen here.
   */
  static void setTokens(FlowToken[] value) {
    tokens = value;
  }
}
