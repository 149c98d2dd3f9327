package com.intellij.ide.session;

/** The licence is missing because the licence server gave no licence. */
public class ServerLicenseInfo extends LicenseInfo {
  public ServerLicenseInfo(String message) {
    // Same as the base class; only the type tells the reason apart.
    super(message);
  }
}
