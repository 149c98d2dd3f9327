package com.intellij.ide.consent.dialogs;

import javax.swing.JComponent;

/** Shows a consent panel's link to the connection only while the connection has an error. */
final class ErrorDelegate implements Listener {
  private final JComponent link;

  ErrorDelegate(ConsentPanel panel, JComponent link) {
    // Only the link is kept; the panel is not stored.
    this.link = link;
  }

  @Override
  public void changed(DialogOwner host) {
    // Any non-null error, even an empty one, shows the link; null hides it.
    link.setVisible(host.getError() != null);
  }
}
