package com.intellij.ide.consent.dialogs;

import javax.swing.JTextField;

/** Makes a consent panel's name field read-only while connecting. */
final class FieldWatcher implements Listener {
  private final JTextField field;

  FieldWatcher(ConsentPanel panel, JTextField field) {
    this.field = field;
  }

  @Override
  public void changed(DialogOwner host) {
    // Runs on every owner change, so the field turns editable again as soon as connecting ends.
    field.setEditable(!host.isConnecting());
  }
}
