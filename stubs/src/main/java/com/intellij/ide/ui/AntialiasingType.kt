// Stand-in for the host platform's text antialiasing setting: grey-scale everywhere.
package com.intellij.ide.ui

import java.awt.RenderingHints

object AntialiasingType {
  /** The text antialiasing hint for the editor ([inEditor]) or the rest of the UI. */
  @JvmStatic
  fun getKeyForCurrentScope(inEditor: Boolean): Any = RenderingHints.VALUE_TEXT_ANTIALIAS_ON
}
