/*
 * On Enter in a consent panel's text field, hands that field to the panel's submitText; other keys
 * do nothing.
 */
package com.intellij.ide.consent.dialogs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/** Submits a consent panel's name field on Enter. */
final class KeyHandler extends KeyAdapter {
  private final ConsentPanel panel;
  private final JTextComponent field;

  KeyHandler(ConsentPanel panel, JTextComponent field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // keyTyped events carry no key code, so Enter is caught on keyPressed.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      panel.submitText(field, 0L);
    }
  }
}
