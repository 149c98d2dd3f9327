// Stand-in for the host platform's Swing helpers: list colours from the Swing look and feel, mnemonics
// in texts, and components shown away from their Swing parent.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import com.intellij.util.containers.JBIterable;
import javax.swing.SwingUtilities;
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
    // The focused flag is ignored here, where the platform gives another selection colour when the
    // list lacks focus.
    return UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
  }

  public static Color getListForeground(boolean selected, boolean focused) {
    return UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  public static boolean isUnderDarcula() {
    // Always false here, where the platform checks whether the dark look and feel is on.
    return false;
  }

  /** Walks a component tree. */
  public static final class ComponentTraverser {
    private final Component root;

    ComponentTraverser(Component root) {
      this.root = root;
    }

    public JBIterable<Component> preOrderDfsTraversal() {
      // Collects the whole tree at once, where the platform walks it lazily as it is iterated.
      List<Component> all = new ArrayList<>();
      collect(root, all);
      return new JBIterable<>(all);
    }

    private static void collect(Component c, List<Component> into) {
      into.add(c);
      if (c instanceof Container container) {
        for (Component child : container.getComponents()) collect(child, into);
      }
    }
  }

  public static ComponentTraverser uiTraverser(Component root) {
    return new ComponentTraverser(root);
  }

  public static void layoutRecursively(Component component) {
    component.doLayout();
    if (component instanceof Container container) {
      for (Component child : container.getComponents()) layoutRecursively(child);
    }
  }

  public static Color toAlpha(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
  }

  /** The font itself: the stand-in has no fallback fonts. */
  public static Font getFontWithFallback(Font font) {
    return font;
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }
}
