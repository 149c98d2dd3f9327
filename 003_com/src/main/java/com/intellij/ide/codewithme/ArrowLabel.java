package com.intellij.ide.codewithme;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/** A label with an arrow icon that runs an action when clicked. */
public class ArrowLabel extends JLabel {
  public ArrowLabel(String text, Icon icon, Runnable onClick) {
    super(text, icon, LEADING);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        onClick.run();
      }
    });
  }
}
