package com.intellij.ide.Z.a;

import com.intellij.ide.Z.R;

/** Control-flow flag holder left by the obfuscator. */
public final class I {
  /**
   * Never assigned here, so Z() returns null, not an empty array.
   */
  private static R[] guards;

  private I() {
  }

  public static R[] Z() {
    return guards;
  }
}
