// Stand-in for the host platform's scroll pane factory.
package com.intellij.ui

import java.awt.Component
import javax.swing.BorderFactory
import javax.swing.JScrollPane

/**
 * Gives a plain JScrollPane, not the platform's JBScrollPane.
 */
object ScrollPaneFactory {
  @JvmStatic
  fun createScrollPane(view: Component?): JScrollPane = JScrollPane(view)

  @JvmStatic
  fun createScrollPane(view: Component?, withoutBorder: Boolean): JScrollPane =
    JScrollPane(view).also { if (withoutBorder) it.border = BorderFactory.createEmptyBorder() }
}
