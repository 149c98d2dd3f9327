// Stand-in for the host platform's icon of stacked layers, each at its own offset.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] xs;
  private final int[] ys;

  public LayeredIcon(int layers) {
    icons = new Icon[layers];
    xs = new int[layers];
    ys = new int[layers];
  }

  public void setIcon(Icon icon, int layer, int shift) {
    icons[layer] = icon;
    xs[layer] = shift;
    ys[layer] = shift;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] != null) icons[i].paintIcon(c, g, x + xs[i], y + ys[i]);
    }
  }

  /**
   * Width is measured from x, so a layer at shift -4 is painted outside it; the platform's icon
   * spans all layers.
   */
  @Override
  public int getIconWidth() {
    int width = 0;
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] != null) width = Math.max(width, xs[i] + icons[i].getIconWidth());
    }
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] != null) height = Math.max(height, ys[i] + icons[i].getIconHeight());
    }
    return height;
  }
}
