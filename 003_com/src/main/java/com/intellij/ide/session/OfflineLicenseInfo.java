package com.intellij.ide.session;

/** The licence is missing because the offline licence does not hold. */
public class OfflineLicenseInfo extends LicenseInfo {
  public OfflineLicenseInfo(String message) {
    // Only the message is kept; the class itself names the reason.
    super(message);
  }
}
