package com.intellij.ide.Z.Y;

import com.intellij.ide.Z.Z.d;

/** The dialog that {@link f} opens with a request's result. */
final class z extends v {
  /**
   * All four fields are final, set once when the dialog is made.
   */
  final f owner;
  final d result;
  final boolean enabled;
  final String message;

  z(f owner, long key, d result, boolean enabled, String message) {
    this.owner = owner;
    this.result = result;
    this.enabled = enabled;
    this.message = message;
  }
}
