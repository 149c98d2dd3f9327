// Stand-in for the host platform's application UI helpers: the icon loader and font metrics hints.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;
import java.awt.RenderingHints;
import javax.swing.Icon;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  /**
   * This stub ignores the scale context, whereas the platform scales the icon by it.
   */
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return new com.intellij.icons.NamedIcon("ApplicationIcon", size);
  }

  public static Object getAdjustedFractionalMetricsValue() {
    return RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }
}
