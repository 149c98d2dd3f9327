// Stand-in for the host platform's UI DSL row: components laid out left to right.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.components.ActionLink
import java.awt.event.ActionEvent
import javax.swing.Icon
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton

class Row internal constructor(private val dialog: DialogPanel, private val panel: JPanel, private val group: ButtonsGroup?) {
  private fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, dialog).also { panel.add(component) }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> = cell(JRadioButton(text)).also { group?.add(it.component, value) }

  /**
   * The title is ignored here; the platform titles its browse dialog with it.
   */
  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> = cell(JComboBox<T>().also { box -> items.forEach(box::addItem) })

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  /**
   * The gap is ignored here; the platform adds space above the row.
   */
  fun topGap(topGap: TopGap): Row = this
}
