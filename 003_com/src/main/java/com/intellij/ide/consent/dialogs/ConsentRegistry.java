package com.intellij.ide.consent.dialogs;

/** The consent item that holds the answers for every tracker of the agreement. */
public abstract class ConsentRegistry extends ConsentAware {
  protected ConsentRegistry(ClientSessionBridge bridge) {
    // Takes only the bridge; every abstract step is left to subclasses.
    super(bridge);
  }
}
