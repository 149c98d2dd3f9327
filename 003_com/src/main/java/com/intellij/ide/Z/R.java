package com.intellij.ide.Z;

/** A guard type left by the obfuscator; the flag holders hand out arrays of it. */
public final class R {
  private R() {
  }
}
