// Stand-in for the host platform's Swing helpers: mnemonics in texts, and components shown away from
// their Swing parent.
package com.intellij.util.ui

import java.awt.Component
import javax.swing.JComponent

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
}
