// Stand-in for the host platform's UI DSL group of radio buttons, bound to one property by their values.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.ButtonGroup
import javax.swing.JRadioButton
import kotlin.reflect.KMutableProperty0

class ButtonsGroup internal constructor(internal val dialog: DialogPanel) {
  private val group = ButtonGroup()
  internal val buttons = ArrayList<Pair<JRadioButton, Any?>>()

  internal fun add(button: JRadioButton, value: Any?) {
    group.add(button)
    buttons += button to value
  }
}

fun <T> ButtonsGroup.bind(property: KMutableProperty0<T>): ButtonsGroup = apply {
  dialog.onReset { buttons.forEach { (button, value) -> button.isSelected = value == property.get() } }
  @Suppress("UNCHECKED_CAST")
  dialog.onApply { buttons.firstOrNull { it.first.isSelected }?.let { property.set(it.second as T) } }
}
