package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** The date format of the licence server's messages: UTC, to the millisecond. */
public final class DateFormats {
  private DateFormats() {
  }

  // A new format each time: SimpleDateFormat is not safe to share between threads.
  public static DateFormat getDateFormat() {
    // With the zone set to UTC, the XXX offset always prints as Z.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }
}
