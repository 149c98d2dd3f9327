// Stand-in for the host platform's UI theme values: the names of the status bar widgets' borders.
package com.intellij.util.ui

object JBUI {
  object CurrentTheme {
    object Validator {
      @JvmStatic
      fun warningBackgroundColor(): java.awt.Color = java.awt.Color(0xFF, 0xF8, 0xE3)
    }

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
