/*
 * Calls that the session dialogs use to read a project list: entry keys, their states and lookups,
 * most of them taking a key argument.
 */
package com.intellij.ide.Z.a;

import java.util.Collection;

/** A project list that the session dialogs read. */
public interface ZG {
  com.intellij.ide.Z.B Y(long key);

  /**
   * ZE.Z returns this result when its dialog closes with OK, and null otherwise.
   */
  Zr Z_8(long key);

  com.intellij.ide.Z.B Z_9(int keyHigh, char keyMid, short keyLow);

  Collection Z(long key);

  com.intellij.ide.Z.t Z_10(com.intellij.ide.Z.B entryKey, long key);

  boolean Z_11(com.intellij.ide.Z.B entryKey, long key);

  Collection Z(long key, com.intellij.ide.Z.B entryKey);

  String Z(com.intellij.ide.Z.B entryKey);

  com.intellij.ide.Z.t Z(com.intellij.ide.Z.B entryKey, com.intellij.ide.Z.q state, long key);

  void Z(com.intellij.ide.Z.B entryKey, long key);

  void Z(long key, boolean mode);
}
