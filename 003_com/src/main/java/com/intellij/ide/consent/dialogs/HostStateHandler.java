package com.intellij.ide.consent.dialogs;

/** Keeps a consent panel's items those of its owner. */
final class HostStateHandler implements Listener {
  private final ConsentPanel panel;

  HostStateHandler(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void changed(DialogOwner host) {
    // Both fields are overwritten on every owner change, nulls included, so they track the owner's
    // latest values.
    panel.state = host.getRemoteItem();
    panel.mode = host.getRegistry();
  }
}
