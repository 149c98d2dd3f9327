package com.intellij.ide.session;

import java.util.Date;

/** A session source's licence ran out at the given date. */
public class ExpiredException extends RuntimeException {
  private final Date date;

  /**
   * No message is set, so getMessage() returns null; the date is the only detail.
   */
  public ExpiredException(int keyHigh, Date date, char keyMid, short keyLow) {
    this.date = date;
  }
}
