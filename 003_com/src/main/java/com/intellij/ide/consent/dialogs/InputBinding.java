package com.intellij.ide.consent.dialogs;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTextField;

/** Shows the connection's error over a consent panel's name field, and blocks the input while connecting. */
final class InputBinding implements Listener {
  private final JEditorPane label;
  private final JTextField field;
  private final JButton button;

  InputBinding(ConsentPanel panel, JEditorPane label, JTextField field, JButton button) {
    this.label = label;
    this.field = field;
    this.button = button;
  }

  @Override
  public void changed(DialogOwner host) {
    String error = host.getError();
    // A null error clears the label rather than leaving the previous error shown.
    label.setText(error != null ? error : "");
    // The button stays disabled while connecting, or while the field is empty or only whitespace.
    button.setEnabled(!host.isConnecting() && !field.getText().isBlank());
  }
}
