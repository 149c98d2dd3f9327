package com.intellij.ide.bootstrap;

import com.intellij.ide.IdeBundle;

/** Looks up a page's message by its bundle key. */
public final class KeyCodec {
  private KeyCodec() {
  }

  /**
   * A bundle key missing from IdeBundle is not caught here; the bundle's own handling applies.
   */
  public static String lookup(long key, String messageKey) {
    return IdeBundle.message(messageKey);
  }

  /** The same lookup, under the name one caller uses. */
  public static String encode(long key, String messageKey) {
    return lookup(key, messageKey);
  }
}
