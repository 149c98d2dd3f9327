package com.intellij.ide.session;

/** The licence is missing because the ticket ran out. */
public class ExpiredTicketInfo extends LicenseInfo {
  public ExpiredTicketInfo(String message) {
    // The message is passed up and returned by getMessage.
    super(message);
  }
}
