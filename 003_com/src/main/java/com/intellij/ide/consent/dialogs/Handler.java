package com.intellij.ide.consent.dialogs;

/** Told when a consent item's answer arrives. */
@FunctionalInterface
public interface Handler {
  /**
   * Receives the item whose answer arrived, with the key passed through unchanged.
   */
  void handle(long key, ConsentAware item);
}
