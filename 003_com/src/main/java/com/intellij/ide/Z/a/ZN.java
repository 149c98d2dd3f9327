package com.intellij.ide.Z.a;

/** Opens the session dialogs for a project list. */
public interface ZN {
  /**
   * The controlling client is identified by a raw long id, not a typed one.
   */
  void Z(long controllerClientId, ZG context);
}
