package com.jetbrains.config.xml;

/** The digest's chaining state: its hash words and the output length. */
final class DigestState {
  /**
   * Eight 64-bit hash words; the key takes no part in the state.
   */
  final long[] hash = new long[8];
  final int digestLength;

  DigestState(long key, int digestLength) {
    this.digestLength = digestLength;
  }
}
