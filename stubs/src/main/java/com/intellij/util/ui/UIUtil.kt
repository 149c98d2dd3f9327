// Stand-in for the host platform's Swing helpers.
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Font
import javax.swing.SwingUtilities

object UIUtil {
  /** Walks a component tree. */
  class ComponentTraverser internal constructor(private val root: Component) {
    fun preOrderDfsTraversal(): JBIterable<Component> = JBIterable(buildList { collect(root, this) })

    private fun collect(c: Component, into: MutableList<Component>) {
      into += c
      if (c is Container) c.components.forEach { collect(it, into) }
    }
  }

  @JvmStatic
  fun uiTraverser(root: Component): ComponentTraverser = ComponentTraverser(root)

  @JvmStatic
  fun layoutRecursively(component: Component) {
    component.doLayout()
    if (component is Container) component.components.forEach(::layoutRecursively)
  }

  @JvmStatic
  fun toAlpha(color: Color, alpha: Int): Color = Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))

  /** The font itself: the stand-in has no fallback fonts. */
  @JvmStatic
  fun getFontWithFallback(font: Font): Font = font

  @JvmStatic
  fun invokeLaterIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }
}
