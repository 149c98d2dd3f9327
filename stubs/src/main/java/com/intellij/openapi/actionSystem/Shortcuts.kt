// Stand-in for the host platform's keyboard shortcuts and the common ones.
package com.intellij.openapi.actionSystem

import java.awt.event.KeyEvent
import javax.swing.KeyStroke

interface ShortcutSet {
  val shortcuts: List<KeyStroke>
}

class CustomShortcutSet(vararg keyStrokes: KeyStroke) : ShortcutSet {
  override val shortcuts: List<KeyStroke> = keyStrokes.toList()
}

object CommonShortcuts {
  @JvmField
  val ESCAPE: ShortcutSet = CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))

  @JvmField
  val ENTER: ShortcutSet = CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))

  @JvmStatic
  fun getMoveUp(): ShortcutSet = CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0))

  @JvmStatic
  fun getMoveDown(): ShortcutSet = CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0))
}
