package com.intellij.ide.Z;

/** The result of looking up a project entry. */
public final class t {
  final B entryKey;
  final q state;
  final boolean found;
  final boolean enabled;

  /**
   * Found and enabled are independent flags; nothing here ties state or entryKey to found.
   */
  public t(long key, B entryKey, q state, boolean found, boolean enabled) {
    this.entryKey = entryKey;
    this.state = state;
    this.found = found;
    this.enabled = enabled;
  }
}
