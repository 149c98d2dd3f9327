package com.intellij.ide.consent.dialogs;

import javax.swing.JButton;

/** A tracker's icon in a consent panel's agreement. */
final class IconButton extends JButton {
  private final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
