package com.intellij.ide.session;

/** How a session was started. */
public enum SessionMode {
  /**
   * Only two modes: a session is either the host or a guest.
   */
  HOST,
  GUEST
}
