package com.intellij.ide.consent.dialogs;

import com.intellij.ide.gdpr.Consent;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** A check box for a consent; closing the panel stores the user's choice in the consent. */
final class ConsentBinding extends JPanel {
  private final Consent consent;
  private final JCheckBox checkBox;

  ConsentBinding(int keyHigh, char keyMid, short keyLow, Consent consent) {
    super(new BorderLayout());
    this.consent = consent;
    // The box starts from the consent's current answer.
    checkBox = new JCheckBox(consent.getName(), consent.isAccepted());
    checkBox.setOpaque(false);
    setOpaque(false);
    add(checkBox, BorderLayout.CENTER);
  }

  void fireClose(long key) {
    // Only this call writes back, so toggling the box alone leaves the consent unchanged.
    consent.setAccepted(checkBox.isSelected());
  }
}
