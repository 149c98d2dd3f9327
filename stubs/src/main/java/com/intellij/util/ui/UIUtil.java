// Stand-in for the host platform's Swing helpers: list colours from the Swing look and feel, mnemonics
// in texts, and components shown away from their Swing parent.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JComponent;
import javax.swing.UIManager;

public final class UIUtil {
  private static final String SHOWING = "UIUtil.markAsShowing";
  private static final String FOSTER_PARENT = "UIUtil.fosterParent";

  private UIUtil() {
  }

  public static void markAsShowing(JComponent component, boolean value) {
    component.putClientProperty(SHOWING, value ? Boolean.TRUE : null);
  }

  public static void setFosterParent(JComponent component, Component parent) {
    component.putClientProperty(FOSTER_PARENT, parent);
  }

  /** The index of the mnemonic character that the text marks with '&' (or '_'), as shown without the mark; -1 if none. */
  public static int getDisplayMnemonicIndex(String text) {
    for (int i = 0; i < text.length() - 1; i++) {
      char c = text.charAt(i);
      if (c == '&' || c == '_') return i;
    }
    return -1;
  }

  public static String removeMnemonic(String text) {
    int index = getDisplayMnemonicIndex(text);
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }

  public static Color getListBackground() {
    return UIManager.getColor("List.background");
  }

  public static Color getListBackground(boolean selected, boolean focused) {
    return UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
  }

  public static Color getListForeground(boolean selected, boolean focused) {
    return UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  public static boolean isUnderDarcula() {
    return false;
  }
}
