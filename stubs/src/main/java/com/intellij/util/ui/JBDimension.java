// Stand-in for the host platform's scaled dimension.
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {
  public JBDimension(int width, int height) {
    // Not scaled here, unlike the platform's class, which scales both sizes by the UI scale.
    super(width, height);
  }
}
