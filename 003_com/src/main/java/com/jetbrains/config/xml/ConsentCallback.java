package com.jetbrains.config.xml;

/** Obfuscator leftover: flags the XML config reader branches on; their defaults run the normal path. */
final class ConsentCallback {
  /**
   * state starts true and flag false; these are the normal-path values.
   */
  private static boolean state = true;
  private static boolean flag;

  private ConsentCallback() {
  }

  static boolean checkState() {
    return state;
  }

  static boolean checkFlag() {
    return flag;
  }
}
