// Stand-in for the host platform's screen reader support: off unless the system property says so.
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic
  fun isActive(): Boolean = System.getProperty("ide.a11y.screenReader").toBoolean()
}
