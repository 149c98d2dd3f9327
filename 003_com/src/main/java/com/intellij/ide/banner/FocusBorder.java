/*
 * Draws a focus outline inset by a scaled two-pixel margin from the given bounds, and reserves
 * five-pixel insets on every side.
 */
package com.intellij.ide.banner;

import com.intellij.ide.ui.laf.darcula.DarculaNewUIUtil;
import com.intellij.ide.ui.laf.darcula.DarculaUIUtil;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.border.Border;

class FocusBorder implements Border {

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    var r = new Rectangle(x, y, width, height);
    // Each side shrinks by the margin, so a 100x40 area at scale 1 yields a 96x36 outline at
    // (2,2).
    int margin = JBUI.scale(2);
    r.x += margin;
    r.y += margin;
    r.width -= margin * 2;
    r.height -= margin * 2;
    DarculaNewUIUtil.INSTANCE.paintComponentBorder(g, r, DarculaUIUtil.Outline.focus, true, true, JBUI.scale(2), JBUI.scale(10));
  }

  @Override
  public Insets getBorderInsets(Component c) {
    return JBUI.insets(5);
  }

  @Override
  public boolean isBorderOpaque() {
    // The outline leaves its surroundings unpainted, so callers must paint the background
    // themselves.
    return false;
  }
}
