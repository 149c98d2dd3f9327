// Stand-in for the runtime's extra API: font metrics measured with the JDK's own font metrics.
package com.jetbrains

import java.awt.Font
import java.awt.font.FontRenderContext

object JBR {
  class FontMetrics internal constructor(val font: Font, val context: FontRenderContext)

  class FontMetricsAccessor internal constructor() {
    fun getMetrics(font: Font, context: FontRenderContext): FontMetrics = FontMetrics(font, context)

    /** The advance of the code point in the font. */
    fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float =
      metrics.font.getStringBounds(String(Character.toChars(codePoint)), metrics.context).width.toFloat()
  }

  @JvmStatic
  fun getFontMetricsAccessor(): FontMetricsAccessor = FontMetricsAccessor()
}
