// Stand-in for the host platform's panel built by the UI DSL: it resets its fields from their bound
// properties, validates them and applies them back.
package com.intellij.openapi.ui

import javax.swing.BoxLayout
import javax.swing.JPanel

class DialogPanel : JPanel() {
  internal val resets = ArrayList<() -> Unit>()
  internal val applies = ArrayList<() -> Unit>()
  internal val validators = ArrayList<() -> ValidationInfo?>()

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun reset() = resets.forEach { it() }

  fun apply() = applies.forEach { it() }

  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }

  fun onReset(action: () -> Unit) {
    resets += action
  }

  fun onApply(action: () -> Unit) {
    applies += action
  }

  fun onValidate(validator: () -> ValidationInfo?) {
    validators += validator
  }
}
