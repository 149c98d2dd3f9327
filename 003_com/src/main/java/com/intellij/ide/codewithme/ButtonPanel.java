package com.intellij.ide.codewithme;

import com.intellij.ide.consent.dialogs.DialogOwner;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/** The row at the bottom of a consent dialog, bound to the dialog. */
public class ButtonPanel extends JPanel {
  final DialogOwner host;

  public ButtonPanel(int keyHigh, char keyMid, DialogOwner host, short keyLow) {
    // Leading flow with zero gaps, so the buttons sit flush from the start edge.
    super(new FlowLayout(FlowLayout.LEADING, 0, 0));
    this.host = host;
  }
}
