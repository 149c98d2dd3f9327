package com.intellij.ide.consent.dialogs;

/** Disposes a consent panel once its owner is disposed. */
final class HostDisposalHandler implements Listener {
  private final ConsentPanel panel;

  HostDisposalHandler(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void changed(DialogOwner host) {
    // Other owner changes are ignored; only the owner's disposal disposes the panel.
    if (host.isDisposed()) {
      panel.dispose();
    }
  }
}
