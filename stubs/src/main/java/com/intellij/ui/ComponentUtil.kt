// Stand-in for the host platform's component helpers.
package com.intellij.ui

import java.awt.Component
import java.awt.Window
import javax.swing.SwingUtilities

object ComponentUtil {
  @JvmStatic
  fun getWindow(component: Component?): Window? = when (component) {
    null -> null
    is Window -> component
    else -> SwingUtilities.getWindowAncestor(component)
  }
}
