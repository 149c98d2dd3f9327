package com.intellij.ide.consent.dialogs;

/** Closes a notification's consent panel once the connection is alive. */
final class NotificationConsentListener implements Listener {
  private final ConsentPanel panel;

  NotificationConsentListener(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void changed(DialogOwner host) {
    // Close is requested on every change while the state is ALIVE, not only on the first.
    if (host.getState() == ConnectedState.ALIVE) {
      panel.fireClose(0L);
    }
  }
}
