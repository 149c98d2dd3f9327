// Stand-in for the rd UI's walk over a control and the controls inside it.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl

fun BeControl.descendants(): Sequence<BeControl> = sequence {
  yield(this@descendants)
  contentControls().forEach { yieldAll(it.descendants()) }
}

fun <T : BeControl> BeControl.descendantsOfType(type: Class<T>): Sequence<T> = descendants().filter(type::isInstance).map(type::cast)
