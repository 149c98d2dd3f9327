package com.intellij.ide.session;

/** The decoded payload of a licence entry's text, kept with the entry it belongs to. */
final class EncodedPayload {
  private final SessionInfo owner;
  private final byte[] payload;

  /**
   * The array is kept by reference, not copied, so later writes to it show here.
   */
  EncodedPayload(SessionInfo owner, long key, byte[] payload) {
    this.owner = owner;
    this.payload = payload;
  }
}
