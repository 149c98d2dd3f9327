// Stand-in for the host platform's dark-theme colours.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color RED = new Color(188, 63, 60);

  private DarculaColors() {
  }
}
