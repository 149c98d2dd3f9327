// Stand-in for the host platform's component border painter: a rounded outline inside the rectangle.
package com.intellij.ide.ui.laf.darcula;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;

/**
 * The focused and enabled flags are ignored here, and a warning outline is drawn in the same fixed
 * blue as focus, unlike the platform's themed colours.
 */
public final class DarculaNewUIUtil {
  public static final DarculaNewUIUtil INSTANCE = new DarculaNewUIUtil();

  private DarculaNewUIUtil() {
  }

  public void paintComponentBorder(Graphics g, Rectangle r, DarculaUIUtil.Outline outline, boolean focused,
                                   boolean enabled, float bw, float arc) {
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setColor(outline == DarculaUIUtil.Outline.error ? Color.RED : new Color(0x3574F0));
      g2.setStroke(new java.awt.BasicStroke(bw));
      g2.draw(new RoundRectangle2D.Float(r.x + bw / 2, r.y + bw / 2, r.width - bw, r.height - bw, arc, arc));
    } finally {
      g2.dispose();
    }
  }
}
