// Stand-in for the host platform's list group separator.
package com.intellij.ui;

import java.awt.Insets;
import javax.swing.BorderFactory;

/**
 * Keeps hideLine but, unlike the platform's separator, paints no line.
 */
public class GroupHeaderSeparator extends SeparatorWithText {
  private boolean hideLine;

  public GroupHeaderSeparator(Insets insets) {
    setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
  }

  public void setHideLine(boolean hideLine) {
    this.hideLine = hideLine;
  }
}
