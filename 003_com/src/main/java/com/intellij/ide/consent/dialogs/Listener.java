package com.intellij.ide.consent.dialogs;

/** Told whenever the state of a consent dialog's owner changes. */
@FunctionalInterface
public interface Listener {
  /**
   * The owner itself is passed, so each listener reads only the state it needs.
   */
  void changed(DialogOwner host);
}
