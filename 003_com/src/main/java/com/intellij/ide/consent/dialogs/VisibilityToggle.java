package com.intellij.ide.consent.dialogs;

import javax.swing.JComponent;

/** Shows a consent panel's progress row while connecting. */
final class VisibilityToggle implements Listener {
  private final JComponent progress;

  VisibilityToggle(ConsentPanel panel, JComponent progress) {
    this.progress = progress;
  }

  @Override
  public void changed(DialogOwner host) {
    // Visibility is reset on every owner change, so the row hides once connecting ends.
    progress.setVisible(host.isConnecting());
  }
}
