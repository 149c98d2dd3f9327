package com.intellij.ide.Z.Z;

/** The owner of a project list; also holds two control-flow flags left by the obfuscator. */
public class Zn {
  /**
   * Private and never assigned, so both getters return zero.
   */
  private static int n;
  private static int a;

  public static int n() {
    return n;
  }

  public static int a() {
    return a;
  }
}
