package com.intellij.ide.session;

/** A value handed to a handler, and read back once the handler is done. */
final class KeyHolder {
  private final String value;
  private final Handler handler;

  /**
   * Only the value and handler are kept; the key is not stored.
   */
  KeyHolder(String value, long key, Handler handler) {
    this.value = value;
    this.handler = handler;
  }
}
