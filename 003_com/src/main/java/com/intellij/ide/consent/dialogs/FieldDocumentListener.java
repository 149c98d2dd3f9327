package com.intellij.ide.consent.dialogs;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** Clears the validation message of a consent panel's name field once it is edited. */
final class FieldDocumentListener implements DocumentListener {
  private final JTextComponent field;

  /**
   * Only the field is kept; the panel argument is not stored.
   */
  FieldDocumentListener(ConsentPanel panel, JTextComponent field) {
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    // Any typed or deleted text clears the message; style-only changes go to changedUpdate and
    // leave it shown.
    ConsentPanel.setValidationMessage(0L, field, null);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    ConsentPanel.setValidationMessage(0L, field, null);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
