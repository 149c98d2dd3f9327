package com.intellij.ide.bootstrap;

/** Tells whether a session source passes a check. */
@FunctionalInterface
public interface Matcher {
  /**
   * Takes any object, so implementations must check the source's type themselves.
   */
  boolean matches(Object source);
}
