package com.intellij.ide.survey;

/** A listener's registration; disposing it stops the notifications. */
@FunctionalInterface
public interface Subscription {
  /**
   * The single abstract method lets a lambda stand for a registration.
   */
  void dispose();
}
