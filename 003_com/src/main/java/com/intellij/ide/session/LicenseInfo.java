package com.intellij.ide.session;

/** Why the product has no usable licence at hand. */
public class LicenseInfo {
  private final String message;

  public LicenseInfo(String message) {
    this.message = message;
  }

  /**
   * Subclasses set only the message; the subclass type says why the licence is missing.
   */
  public String getMessage() {
    return message;
  }
}
