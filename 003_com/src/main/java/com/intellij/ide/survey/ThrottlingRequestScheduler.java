package com.intellij.ide.survey;

/** Collects requests and sends the pending ones together. */
public interface ThrottlingRequestScheduler {
  /**
   * Sends everything collected so far in one go.
   */
  void dispatchPending();
}
