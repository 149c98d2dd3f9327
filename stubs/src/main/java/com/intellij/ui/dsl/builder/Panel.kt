// Stand-in for the host platform's UI DSL panel: rows stacked top to bottom; `panel {}` builds a DialogPanel
// whose fields start from their bound properties.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import java.awt.FlowLayout
import javax.swing.BoxLayout
import javax.swing.JLabel
import javax.swing.JPanel

open class Panel internal constructor(private val dialog: DialogPanel, private val container: JPanel, private val group: ButtonsGroup? = null) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val line = JPanel(FlowLayout(FlowLayout.LEFT))
    label?.let { line.add(JLabel(it)) }
    container.add(line)
    return Row(dialog, line, group).apply(init)
  }

  fun panel(init: Panel.() -> Unit): Panel = Panel(dialog, column(), group).apply(init)

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val buttons = ButtonsGroup(dialog)
    if (!title.isNullOrEmpty()) container.add(JLabel(title))
    Panel(dialog, column(), buttons).init()
    return buttons
  }

  /**
   * The spacing configuration is ignored here, unlike the platform, which lays out the nested rows
   * with those gaps.
   */
  fun customizeSpacingConfiguration(spacingConfiguration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    panel(init)
  }

  private fun column(): JPanel = JPanel().also {
    it.layout = BoxLayout(it, BoxLayout.Y_AXIS)
    container.add(it)
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also {
  Panel(it, it).init()
  it.reset()
}
