// Stand-in for the host platform's light/dark colour pair (the light one is used).
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);
  public static final JBColor gray = new JBColor(Color.GRAY, Color.GRAY);
  public static final JBColor MAGENTA = new JBColor(0xff00ff);
  public static final JBColor PanelBackground = new JBColor(0xf2f2f2);

  public JBColor(int rgb) {
    super(rgb);
  }

  /**
   * The dark argument is ignored, so this colour stays the same when the theme turns dark.
   */
  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  public JBColor(int regularRgb, int darkRgb) {
    super(regularRgb, (regularRgb >>> 24) != 0);
  }

  public static JBColor namedColor(String name, Color fallback) {
    Color color = UIManager.getColor(name);
    Color chosen = color != null ? color : fallback;
    return new JBColor(chosen, chosen);
  }

  public static Color background() {
    return UIManager.getColor("Panel.background");
  }

  public static Color foreground() {
    return Color.BLACK;
  }
}
