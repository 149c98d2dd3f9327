// Stand-in for the host platform's scaled insets (the stand-in UI scale is 1).
package com.intellij.util.ui

import java.awt.Insets

class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right) {
  companion object {
    @JvmStatic
    fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)
  }
}
