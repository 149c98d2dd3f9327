// Stand-in for the host platform's row of the list-cell-renderer DSL: the cell's value and its parts.
package com.intellij.ui.dsl.listCellRenderer

import javax.swing.Icon
import javax.swing.JList

interface LcrRow<T> {
  val list: JList<out T>
  val value: T
  val index: Int
  val selected: Boolean

  fun text(text: String)
  fun icon(icon: Icon)
}
