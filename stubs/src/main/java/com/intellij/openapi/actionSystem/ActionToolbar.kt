// Stand-in for the host platform's toolbar of actions, and its lookup from a component inside.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent

  /** Updates the toolbar's actions later. */
  fun updateActionsAsync() {}

  companion object {
    @JvmField
    val DEFAULT_MINIMUM_BUTTON_SIZE: java.awt.Dimension = java.awt.Dimension(22, 22)

    /** The toolbar that holds [component], if any of its parents is one. */
    @JvmStatic
    fun findToolbarBy(component: java.awt.Component?): ActionToolbar? =
      generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}
