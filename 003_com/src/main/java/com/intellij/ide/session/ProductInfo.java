package com.intellij.ide.session;

/**
 * A session the remote-session service keeps by name. Also holds the obfuscator's leftover flags that
 * the session classes branch on: zero runs the normal path.
 */
public abstract class ProductInfo {
  /**
   * Private and never written in this class, so every getter returns the default zero.
   */
  private static int code;
  private static int codeAlt;
  private static int parseFlag;
  private static int walkFlag;
  private static int controlFlag;
  private static int branchFlag;
  private static int messageFlag;

  /**
   * There is no setter, so callers can only read these values.
   */
  public static int getCode() {
    return code;
  }

  public static int getCodeAlt() {
    return codeAlt;
  }

  public static int parseFlag() {
    return parseFlag;
  }

  public static int walkFlag() {
    return walkFlag;
  }

  public static int controlFlag() {
    return controlFlag;
  }

  public static int branchFlag() {
    return branchFlag;
  }

  public static int messageFlag() {
    return messageFlag;
  }
}
