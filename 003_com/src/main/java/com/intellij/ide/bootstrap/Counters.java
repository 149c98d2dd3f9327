package com.intellij.ide.bootstrap;

/** Obfuscator leftover: a counter and a status that the licence data classes read; zero runs the normal path. */
public final class Counters {
  private static int count;
  /**
   * No setter is offered, so only code inside this class changes status.
   */
  private static int status;

  private Counters() {
  }

  public static int getCount() {
    return count;
  }

  public static void setCount(int value) {
    count = value;
  }

  public static int getStatus() {
    return status;
  }
}
