package com.intellij.ide.statistics.events;

/** The kind of a usage-statistics event. */
public enum EventKind {
  /**
   * There are no constants, so no EventKind instance can exist and every reference of this type is
   * null.
   */
  ;
}
