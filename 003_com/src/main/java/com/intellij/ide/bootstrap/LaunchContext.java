package com.intellij.ide.bootstrap;

/**
 * What a remote proxy is launched with. Also holds a control-flow flag left by the obfuscator.
 */
public interface LaunchContext {
  /**
   * Mode's field is private, so only code in this interface can change it.
   */
  static int getMode() {
    return Mode.mode;
  }

  /** The flag's state. */
  final class Mode {
    private static int mode;

    private Mode() {
    }
  }
}
