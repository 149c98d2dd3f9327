package com.intellij.ide.survey;

/** Control-flow flag holder left by the obfuscator. */
final class TokenHolder {
  /**
   * Nothing here assigns it, so token() returns null.
   */
  private static String token;

  private TokenHolder() {
  }

  static String token() {
    return token;
  }
}
