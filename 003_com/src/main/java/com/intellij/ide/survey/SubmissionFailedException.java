package com.intellij.ide.survey;

/** Thrown when a feedback report cannot be submitted. */
final class SubmissionFailedException extends Exception {
  /**
   * key is not kept; only the message reaches the exception. This is a checked exception.
   */
  SubmissionFailedException(long key, String message) {
    super(message);
  }
}
