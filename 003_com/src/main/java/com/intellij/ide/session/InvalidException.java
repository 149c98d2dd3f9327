package com.intellij.ide.session;

/** A session source's licence is not valid. */
public class InvalidException extends RuntimeException {
  /**
   * Unchecked, so it can pass through callers that do not declare it.
   */
  public InvalidException(String message) {
    super(message);
  }
}
