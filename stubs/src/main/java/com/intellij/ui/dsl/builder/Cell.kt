// Stand-in for the host platform's UI DSL cell: one component of a row, with its bindings and checks.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import javax.swing.AbstractButton
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JToggleButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import javax.swing.text.JTextComponent
import kotlin.reflect.KMutableProperty0

class Cell<T : JComponent>(val component: T, internal val dialog: DialogPanel) {
  /**
   * The gap is ignored here; the platform's cell leaves that space to its right.
   */
  fun gap(rightGap: RightGap): Cell<T> = this

  /**
   * The alignment is ignored here; the platform's cell aligns its component within its column.
   */
  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  fun onChanged(listener: (T) -> Unit): Cell<T> = apply {
    when (val c: JComponent = component) {
      is TextFieldWithBrowseButton -> c.textField.onTextChange { listener(component) }
      is JTextComponent -> c.onTextChange { listener(component) }
      is AbstractButton -> c.addItemListener { listener(component) }
      is JComboBox<*> -> c.addActionListener { listener(component) }
    }
  }

  fun validationOnApply(validation: (T) -> ValidationInfo?): Cell<T> = apply { dialog.onValidate { validation(component) } }

  private fun JTextComponent.onTextChange(action: () -> Unit) = document.addDocumentListener(object : DocumentListener {
    override fun insertUpdate(e: DocumentEvent) = action()
    override fun removeUpdate(e: DocumentEvent) = action()
    override fun changedUpdate(e: DocumentEvent) = action()
  })
}

fun <T : JToggleButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> = apply {
  dialog.onReset { component.text = property.get() }
  dialog.onApply { property.set(component.text) }
}

fun <T, C : JComboBox<T>> Cell<C>.bindItem(property: MutableProperty<T?>): Cell<C> = apply {
  dialog.onReset { component.selectedItem = property.get() }
  @Suppress("UNCHECKED_CAST")
  dialog.onApply { property.set(component.selectedItem as T?) }
}
