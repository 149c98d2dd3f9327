package com.intellij.ide.bootstrap;

/** A signed-in account's session. Also holds the obfuscator's leftover counter that account code reads. */
public final class AccountSession {
  private static int count;

  private AccountSession() {
  }

  public static int getCount() {
    return count;
  }

  /**
   * Replaces the one count shared by every caller in the process.
   */
  public static void setCount(int value) {
    count = value;
  }
}
