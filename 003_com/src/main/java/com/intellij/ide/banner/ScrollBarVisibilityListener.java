/*
 * Reacts to shown and hidden events of the component it is added to, showing or hiding both
 * separators together and setting the content's border to match. Only these two events are
 * handled.
 */
package com.intellij.ide.banner;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Shows the separators above and below a scroll pane, and the content's border, only while the pane's
 * scroll bar is shown.
 */
final class ScrollBarVisibilityListener extends ComponentAdapter {
  private final LicenseListPanel panel;
  private final JComponent top;
  private final JComponent bottom;
  private final JScrollPane pane;
  private final Border border;
  private final JComponent content;

  ScrollBarVisibilityListener(LicenseListPanel panel, JComponent top, JComponent bottom, JScrollPane pane, Border border,
                              JComponent content) {
    this.panel = panel;
    this.top = top;
    this.bottom = bottom;
    this.pane = pane;
    this.border = border;
    this.content = content;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    update(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    update(false);
  }

  private void update(boolean visible) {
    top.setVisible(visible);
    bottom.setVisible(visible);
    // The hidden state sets the border to null, so the content keeps no border insets.
    content.setBorder(visible ? border : null);
    // Revalidating the owning panel makes its layout account for the changed visibility and
    // insets.
    panel.revalidate();
  }
}
