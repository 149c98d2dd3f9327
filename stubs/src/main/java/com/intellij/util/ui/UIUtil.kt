// Stand-in for the host platform's Swing helpers: mnemonics in texts, components shown away from their
// Swing parent, component trees, colours and the UI thread.
package com.intellij.util.ui

import com.intellij.util.containers.JBIterable
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Font
import javax.swing.JComponent
import javax.swing.SwingUtilities

object UIUtil {
  private const val SHOWING = "UIUtil.markAsShowing"
  private const val FOSTER_PARENT = "UIUtil.fosterParent"

  @JvmStatic
  fun markAsShowing(component: JComponent, value: Boolean) = component.putClientProperty(SHOWING, if (value) true else null)

  @JvmStatic
  fun setFosterParent(component: JComponent, parent: Component?) = component.putClientProperty(FOSTER_PARENT, parent)

  /** The index of the mnemonic character that the text marks with '&' (or '_'), as shown without the mark; -1 if none. */
  @JvmStatic
  fun getDisplayMnemonicIndex(text: String): Int {
    val index = text.indexOfFirst { it == '&' || it == '_' }
    return if (index >= 0 && index < text.length - 1) index else -1
  }

  @JvmStatic
  fun removeMnemonic(text: String): String {
    val index = getDisplayMnemonicIndex(text)
    return if (index < 0) text else text.removeRange(index, index + 1)
  }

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
