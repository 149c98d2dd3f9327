/*
 * Paints a 16 by 16 icon, a white square with a black border and a horizontal line across its
 * middle, and restores the graphics color it found.
 */
package app.ui.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class CollapseIcon implements Icon {
   public void paintIcon(Component component, Graphics graphics, int x, int y) {
      Color previous = graphics.getColor();
      graphics.setColor(Color.white);
      graphics.fillRect(x + 1, y + 1, 14, 14);
      graphics.setColor(Color.black);
      graphics.drawLine(x + 4, y + 8, x + 12, y + 8);
      graphics.drawRect(x + 1, y + 1, 14, 14);
      graphics.setColor(previous);
   }

   public int getIconWidth() {
      return 16;
   }

   public int getIconHeight() {
      return 16;
   }
}
