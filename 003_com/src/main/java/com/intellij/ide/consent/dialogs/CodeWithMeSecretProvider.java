package com.intellij.ide.consent.dialogs;

import javax.swing.text.JTextComponent;

/** Marks the fields whose text is secret, so that it is kept out of logs and reports. */
final class CodeWithMeSecretProvider {
  static final String SECRET_PROPERTY = "cwm.secret";

  private CodeWithMeSecretProvider() {
  }

  static void registerDocument(JTextComponent field) {
    // Only the current document is marked; a document set on the field later lacks the flag.
    field.getDocument().putProperty(SECRET_PROPERTY, Boolean.TRUE);
  }
}
