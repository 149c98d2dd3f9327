package com.intellij.ide.Z.Y;

import com.intellij.ide.Z.Z.i;

/** A running request of {@link f}. */
final class T {
  final f owner;
  final i request;

  /**
   * Pairs a request with the f it runs for; both fixed.
   */
  T(f owner, i request) {
    this.owner = owner;
    this.request = request;
  }
}
