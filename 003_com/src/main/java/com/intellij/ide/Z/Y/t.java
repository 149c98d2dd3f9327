package com.intellij.ide.Z.Y;

/**
 * The connection state that {@link f} reports; its name keys the card shown for it. Also holds two
 * control-flow flags left by the obfuscator.
 */
public enum t {
  ;

  /**
   * Private and never assigned, so both getters return false.
   */
  private static boolean active;
  private static boolean enabled;

  public static boolean Y() {
    return active;
  }

  public static boolean Z_3() {
    return enabled;
  }
}
