/*
 * Paints a FocusBorder onto a transparent 100x30 image and checks its insets, that it isn't
 * opaque, and which pixels get alpha.
 */
package com.intellij.ide.banner;

import org.junit.jupiter.api.Test;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class FocusBorderTest {
  @Test
  void paintsItsOutlineInsideTheInsetsAndLeavesTheRestUnpainted() {
    FocusBorder border = new FocusBorder();
    JPanel component = new JPanel();
    assertEquals(new java.awt.Insets(5, 5, 5, 5), border.getBorderInsets(component));
    assertFalse(border.isBorderOpaque());

    // TYPE_INT_ARGB starts fully transparent, so any nonzero alpha below comes from the border's
    // own painting.
    BufferedImage image = new BufferedImage(100, 30, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    border.paintBorder(component, g, 0, 0, 100, 30);
    g.dispose();

    // 100x30 at scale 1 paints as 96x26 from (2,2): nothing on the outer two pixels, the outline's
    // straight edges on its first pixels.
    for (int x = 0; x < 100; x++) {
      // Shifting by 24 keeps only the alpha byte of the ARGB pixel.
      assertEquals(0, image.getRGB(x, 0) >>> 24);
      assertEquals(0, image.getRGB(x, 1) >>> 24);
      assertEquals(0, image.getRGB(x, 28) >>> 24);
    }
    for (int y = 0; y < 30; y++) {
      assertEquals(0, image.getRGB(1, y) >>> 24);
      assertEquals(0, image.getRGB(98, y) >>> 24);
    }
    // Row 27 is 2 + 26 - 1, the last row of the 26-pixel-high outline. The centre (50,15) must
    // stay empty because only the outline is drawn.
    assertNotEquals(0, image.getRGB(50, 2) >>> 24);
    assertNotEquals(0, image.getRGB(50, 27) >>> 24);
    assertNotEquals(0, image.getRGB(2, 15) >>> 24);
    assertEquals(0, image.getRGB(50, 15) >>> 24);
  }
}
