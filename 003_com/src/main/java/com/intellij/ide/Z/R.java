package com.intellij.ide.Z;

/** A counter left by the build: plain static state, read and set by the code around it. */
public final class R {
  private static volatile int value;

  private R() {
  }

  public static int Z() {
    return value;
  }

  public static void Z(int newValue) {
    value = newValue;
  }
}
