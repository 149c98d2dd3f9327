// Stand-in for the host platform's application icon loader.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;
import javax.swing.Icon;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return new com.intellij.icons.NamedIcon("ApplicationIcon", size);
  }
}
