// Stand-in for the host platform's UI settings.
package com.intellij.ide.ui

import java.awt.RenderingHints

object UISettings {
  @JvmStatic
  fun getEditorFractionalMetricsHint(): Any = RenderingHints.VALUE_FRACTIONALMETRICS_OFF

  @JvmStatic
  fun isIdeHelpTooltipEnabled(): Boolean = true
}
