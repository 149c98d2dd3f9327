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

  /** The nearest of [component] and its parents that is a [type]. */
  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    generateSequence(component) { it.parent }.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
}
