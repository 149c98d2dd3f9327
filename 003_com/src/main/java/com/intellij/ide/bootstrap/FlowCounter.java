package com.intellij.ide.bootstrap;

/** Obfuscator leftover: a counter that branches read; zero runs the normal path. */
public final class FlowCounter {
  private static int value;

  private FlowCounter() {
  }

  public static int get() {
    return value;
  }

  /**
   * Replaces the one process-wide value that every reader sees.
   */
  public static void set(int newValue) {
    value = newValue;
  }
}
