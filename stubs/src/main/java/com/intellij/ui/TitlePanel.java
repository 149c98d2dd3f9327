// Stand-in for the host platform's caption with a title text and its active and inactive icons.
package com.intellij.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

public class TitlePanel extends CaptionPanel {
  private final JLabel label = new JLabel();

  /**
   * This stub drops the inactive icon, whereas the platform shows it while inactive.
   */
  public TitlePanel(Icon regular, Icon inactive) {
    label.setIcon(regular);
    add(label);
  }

  public void setText(String text) { label.setText(text); }
  public String getText() { return label.getText(); }
}
