package com.intellij.ide.consent.dialogs;

/**
 * Whether the client is connected; its name keys the card shown for it. Also holds two control-flow
 * flags left by the obfuscator.
 */
public enum ConnectedState {
  /**
   * Constant names are used as card keys, so renaming one changes the card looked up.
   */
  ALIVE, EXIT;

  private static boolean connected;
  private static boolean ready;

  public static boolean isConnected() {
    return connected;
  }

  public static boolean isReady() {
    return ready;
  }
}
