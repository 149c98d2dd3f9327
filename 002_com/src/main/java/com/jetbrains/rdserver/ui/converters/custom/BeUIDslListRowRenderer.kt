package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ui.dsl.listCellRenderer.LcrRow
import java.awt.Component
import java.awt.FlowLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.ListCellRenderer

/** Renders a row of the list-cell-renderer DSL as a panel with a label per part, so that each part converts on its own. */
class BeUIDslListRowRenderer<T>(private val renderContent: LcrRow<T>.() -> Unit) : ListCellRenderer<T> {
  override fun getListCellRendererComponent(list: JList<out T>, value: T, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component {
    // No gaps between parts, so they sit side by side in a single row.
    val panel = JPanel(FlowLayout(FlowLayout.LEFT, 0, 0))
    // A new panel for every call; parts are added in the order the block calls text and icon.
    object : LcrRow<T> {
      override val list: JList<out T> = list
      override val value: T = value
      override val index: Int = index
      override val selected: Boolean = isSelected
      override fun text(text: String) { panel.add(JLabel(text)) }
      override fun icon(icon: Icon) { panel.add(JLabel(icon)) }
    }.renderContent()
    return panel
  }
}
