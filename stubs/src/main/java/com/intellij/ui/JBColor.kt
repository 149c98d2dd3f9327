// Stand-in for the host platform's theme-aware colour: named colours take their default here.
package com.intellij.ui

import java.awt.Color

open class JBColor(rgb: Int) : Color(rgb) {
  companion object {
    @JvmField val MAGENTA: JBColor = JBColor(0xff00ff)

    @JvmField val PanelBackground: JBColor = JBColor(0xf2f2f2)

    @JvmStatic
    fun namedColor(name: String, default: Color): Color = default

    @JvmStatic
    fun foreground(): Color = Color.BLACK
  }
}
