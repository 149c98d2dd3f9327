package com.intellij.ide.session;

import java.io.IOException;

/** A JSON text holds a token where none was expected. */
public class DecodeException extends IOException {
  /**
   * An IOException, so JSON readers handle it with their other read errors.
   */
  public DecodeException(String message) {
    super(message);
  }
}
