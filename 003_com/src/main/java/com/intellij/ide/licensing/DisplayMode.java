package com.intellij.ide.licensing;

/** How a licence list is shown. */
public enum DisplayMode {
  /**
   * No constants, so null is the only value this type can hold.
   */
  ;
}
