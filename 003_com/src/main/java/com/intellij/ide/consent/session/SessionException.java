package com.intellij.ide.consent.session;

/** Thrown when a consent request of a session fails. */
public class SessionException extends Exception {
  /**
   * Only a message is carried; no cause is attached.
   */
  public SessionException(String message) {
    super(message);
  }
}
