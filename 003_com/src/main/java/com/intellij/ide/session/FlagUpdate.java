package com.intellij.ide.session;

import java.util.Date;

/** A change of a licence entry's flag, with the entry's label and dates. */
final class FlagUpdate {
  private final String label;
  private final Date createdAt;
  private final Date updatedAt;
  private final boolean flag;

  /**
   * Both dates are kept by reference; nothing checks that updatedAt is not before createdAt.
   */
  FlagUpdate(long key, String label, Date createdAt, Date updatedAt, boolean flag) {
    this.label = label;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.flag = flag;
  }
}
