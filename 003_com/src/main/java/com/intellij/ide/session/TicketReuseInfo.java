package com.intellij.ide.session;

/** The licence is missing because an earlier ticket may be asked for again. */
public class TicketReuseInfo extends LicenseInfo {
  public TicketReuseInfo(String message) {
    // Only the message is kept; the subclass type names the reason.
    super(message);
  }
}
