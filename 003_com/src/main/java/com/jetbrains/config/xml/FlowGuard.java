package com.jetbrains.config.xml;

/** Obfuscator leftover: flags the bean reflector branches on; their defaults run the normal path. */
final class FlowGuard {
  /**
   * Nothing in this class changes either flag from its default.
   */
  private static boolean primary = true;
  private static boolean secondary;

  private FlowGuard() {
  }

  static boolean primary() {
    return primary;
  }

  static boolean secondary() {
    return secondary;
  }
}
