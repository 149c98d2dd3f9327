package com.intellij.ide.session;

/** A floating licence ticket that a licence server hands out. */
public final class Ticket {
  private final String id;
  private final String licenseKey;

  /**
   * Package-private, so only this package makes tickets; both values are kept as given.
   */
  Ticket(String id, String licenseKey) {
    this.id = id;
    this.licenseKey = licenseKey;
  }
}
