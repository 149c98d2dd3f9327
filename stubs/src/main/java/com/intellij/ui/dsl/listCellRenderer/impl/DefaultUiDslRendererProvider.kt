// Stand-in for the host platform's provider of list renderers built with the list-cell-renderer DSL:
// the default one renders a row as one label.
package com.intellij.ui.dsl.listCellRenderer.impl

import com.intellij.ui.dsl.listCellRenderer.LcrRow
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.ListCellRenderer

open class DefaultUiDslRendererProvider {
  open fun <T> getLcrRenderer(renderContent: LcrRow<T>.() -> Unit): ListCellRenderer<T> =
    ListCellRenderer { list, value, index, isSelected, _ ->
      val label = JLabel()
      object : LcrRow<T> {
        override val list: JList<out T> = list
        override val value: T = value
        override val index: Int = index
        override val selected: Boolean = isSelected
        override fun text(text: String) { label.text = (label.text ?: "") + text }
        override fun icon(icon: Icon) { label.icon = icon }
      }.renderContent()
      label
    }
}
