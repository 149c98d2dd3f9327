// Stand-in for the host platform's UI theme values: the names of the status bar widgets' borders.
package com.intellij.util.ui

object JBUI {
  object CurrentTheme {
    object StatusBar {
      object Widget {
        @JvmStatic
        fun borderName(): String = "StatusBar.Widget.border"

        @JvmStatic
        fun iconBorderName(): String = "StatusBar.Widget.iconBorder"
      }
    }
  }
}
