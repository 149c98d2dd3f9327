package com.intellij.ide.bootstrap;

/** Element type of a control-flow flag left by the obfuscator; also holds the flag's length. */
public final class FlowToken {
  private static int level;

  private FlowToken() {
  }

  /**
   * No setter: level changes only inside this class and starts at zero.
   */
  public static int level() {
    return level;
  }
}
