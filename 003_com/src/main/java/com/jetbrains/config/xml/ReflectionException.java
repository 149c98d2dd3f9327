package com.jetbrains.config.xml;

/**
 * Thrown when a licence server's answer fails its checks. Also holds two flags the licence-server client
 * branches on: the answer's confirmation stamp is verified, and names are not taken as they are.
 */
public class ReflectionException extends RuntimeException {
  /**
   * Verification starts on and fallback off; nothing in this class changes either.
   */
  private static boolean verificationEnabled = true;
  private static boolean fallbackMode;

  public ReflectionException(String message) {
    super(message);
  }

  public static boolean isVerificationEnabled() {
    return verificationEnabled;
  }

  public static boolean isFallbackMode() {
    return fallbackMode;
  }
}
