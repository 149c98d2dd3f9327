/*
 * Makes a Swing button with the given text and action listener.
 */
package com.intellij.ide.consent.dialogs;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/** Makes the default button of a consent panel. */
final class StartAcceptButton {
  private StartAcceptButton() {
  }

  static JButton create(String text, long key, ActionListener listener) {
    JButton button = new JButton(text);
    // Only a styling hint; it does not set the root pane's default button.
    button.putClientProperty("JButton.buttonType", "default");
    button.addActionListener(listener);
    return button;
  }
}
