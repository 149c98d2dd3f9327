// Stand-in for the rd UI's DSL that builds and decorates protocol controls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDecoratedControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeSizeConstraint
import com.jetbrains.ide.model.uiautomation.BeVerticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime

/** A combo box of [items]; the client's choice is handed to [onSelect]. */
fun <T> combobox(lifetime: Lifetime, items: List<T>, selected: T, id: String, onSelect: (T) -> Unit, toControl: (T) -> BeControl): BeComboBox {
  val box = BeComboBox()
  box.controlId.set(id)
  items.mapTo(box.items, toControl)
  box.selectedItem.set(toControl(selected))
  box.selectedItem.change.advise(lifetime) { chosen -> items.getOrNull(box.items.indexOf(chosen))?.let(onSelect) }
  return box
}

fun text(text: String): BeLabel = BeLabel(true).also { it.text.set(text) }

fun withBorder(control: BeControl, border: BeBorder): BeControl = BeDecoratedControl(control, border)
@JvmName("withBorderExt")
fun BeControl.withBorder(border: BeBorder): BeControl = BeDecoratedControl(this, border)
fun BeControl.withPreferredSize(width: Int, height: Int): BeControl = BeDecoratedControl(this, BeSizeConstraint("preferred", width, height))
fun BeControl.withMaxSize(width: Int, height: Int): BeControl = BeDecoratedControl(this, BeSizeConstraint("max", width, height))
fun BeControl.withMinSize(width: Int, height: Int): BeControl = BeDecoratedControl(this, BeSizeConstraint("min", width, height))

class VerticalGridBuilder {
  internal val rows = ArrayList<BeControl>()

  fun row(content: () -> BeControl) {
    rows += content()
  }
}

fun verticalGrid(build: VerticalGridBuilder.() -> Unit): BeControl = BeVerticalGrid(VerticalGridBuilder().apply(build).rows)
