package com.intellij.ide.Z;

/**
 * A counter left by the build: plain static state, read and set by the code around it; an instance is the session
 * that the exit dialog is asked for.
 */
public final class R {
  private static volatile int value;

  private R() {
  }

  /** The session that ending is asked about. */
  public static R session(long key) {
    return new R();
  }

  /** Whether ending the session asks the user first. */
  public boolean asks(long key) {
    return true;
  }

  public static int Z() {
    return value;
  }

  public static void Z(int newValue) {
    value = newValue;
  }
}
