package com.intellij.ide.session;

/** A ticket could not be had from the licence server. */
public class TicketFetchException extends Exception {
  /**
   * Checked, so every caller must handle a failed fetch.
   */
  public TicketFetchException(String message) {
    super(message);
  }
}
