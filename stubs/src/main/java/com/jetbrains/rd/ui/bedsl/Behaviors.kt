// Stand-in for the rd UI's behaviours added to a control: a shortcut or a double click that runs an action.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeCustomShortcutBehavior
import com.jetbrains.ide.model.uiautomation.BeDecoratedControl
import com.jetbrains.ide.model.uiautomation.BeDoubleClickBehavior
import com.jetbrains.rd.util.lifetime.Lifetime

fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeControl {
  val behavior = BeCustomShortcutBehavior(shortcut, consume)
  behavior.invoked.advise(lifetime) { action() }
  return BeDecoratedControl(this, behavior)
}

fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControl {
  val behavior = BeDoubleClickBehavior()
  behavior.invoked.advise(lifetime) { action() }
  return BeDecoratedControl(this, behavior)
}
