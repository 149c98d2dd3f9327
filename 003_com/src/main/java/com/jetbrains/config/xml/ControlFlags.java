package com.jetbrains.config.xml;

/** Obfuscator leftover: the flag the digest branches on; off runs the normal path. */
final class ControlFlags {
  /**
   * False by default, and nothing in this class sets it.
   */
  private static boolean enabled;

  private ControlFlags() {
  }

  static boolean enabled() {
    return enabled;
  }
}
