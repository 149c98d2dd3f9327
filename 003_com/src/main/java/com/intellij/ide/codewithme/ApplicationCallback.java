package com.intellij.ide.codewithme;

import com.intellij.openapi.application.Application;

/** Runs once the application is ready; a licence callback also checks the ticket it holds. */
@FunctionalInterface
public interface ApplicationCallback {
  void requestTicket(Application application);

  /**
   * The default does nothing, so a plain callback needs only requestTicket.
   */
  default void checkTicket(long key) {
  }
}
