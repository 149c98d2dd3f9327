// Stand-in for the rd UI's control builders: controls bound to properties for as long as a lifetime lives.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeMarginedControl
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.flowInto
import javax.swing.Icon

fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid(horizontal = true).apply(init)

/** Makes [control] the grid's only element. */
fun BeGrid.setElement(control: BeControl) {
  items.clear()
  items.add(control)
}

fun icon(lifetime: Lifetime, icon: IPropertyView<Icon>): BeIcon = BeIcon().also { icon.flowInto(lifetime, it.icon) }

fun label(text: String): BeLabel = BeLabel(false).also { it.text.set(text) }

fun richText(text: RdRichText): BeRichText = BeRichText().also { it.text.set(text) }

fun BeControl.withMargin(margin: BeMargin): BeControl = BeMarginedControl(this, margin)

/** A text box that edits [property] both ways while [lifetime] lives. */
fun textBox(property: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox().also { box ->
  property.flowInto(lifetime, box.text)
  box.text.flowInto(lifetime, property)
}

/** Checks every text the box takes with [rule] and shows the outcome. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) { validationResult.set(ValidationResult(rule(it).states)) }
}
