package com.intellij.ide.codewithme;

/** The status of a banner. */
public enum BannerStatus {
  /**
   * No constants: values() is empty and a BannerStatus variable can hold only null.
   */
  ;
}
