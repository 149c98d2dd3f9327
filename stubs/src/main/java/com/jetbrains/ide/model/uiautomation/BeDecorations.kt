// Stand-in for the protocol's decorated controls: a control with a border, margin, size or behaviour around it.
package com.jetbrains.ide.model.uiautomation

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.rd.util.reactive.Signal

class BeDecoratedControl(val content: BeControl, val decoration: Any) : BeControl() {
  override fun contentControls(): List<BeControl> = listOf(content)
}

/** Size limits of a control; null where not limited. */
data class BeSizeConstraint(val kind: String, val width: Int, val height: Int)

class BeCustomShortcutBehavior(val shortcut: ShortcutSet, val consume: Boolean) {
  val invoked = Signal<Unit>()
}

class BeDoubleClickBehavior {
  val invoked = Signal<Unit>()
}

/** Controls laid out one row each. */
class BeVerticalGrid(val rows: List<BeControl>) : BeControl() {
  override fun contentControls(): List<BeControl> = rows
}
