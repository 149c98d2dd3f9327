// Stand-in for the host platform's separator with a caption.
package com.intellij.ui;

import javax.swing.JComponent;

public class SeparatorWithText extends JComponent {
  private String caption;
  private boolean captionCentered = true;

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setCaptionCentered(boolean centered) {
    captionCentered = centered;
  }

  public String getCaption() {
    return caption;
  }
}
