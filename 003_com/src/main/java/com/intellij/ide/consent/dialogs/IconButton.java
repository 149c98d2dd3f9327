package com.intellij.ide.consent.dialogs;

import javax.swing.JButton;

/** A tracker's icon in a consent panel's agreement. */
final class IconButton extends JButton {
  /**
   * The panel argument is not kept; the button starts with no text or icon.
   */
  IconButton(ConsentPanel panel) {
  }
}
