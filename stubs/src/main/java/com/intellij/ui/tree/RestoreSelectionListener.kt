// Stand-in for the host platform's listener that keeps a tree's selection when its nodes are reloaded.
package com.intellij.ui.tree

import javax.swing.event.TreeSelectionEvent
import javax.swing.event.TreeSelectionListener

class RestoreSelectionListener : TreeSelectionListener {
  /**
   * Does nothing in this stub; the platform listener restores a selection lost on reload.
   */
  override fun valueChanged(event: TreeSelectionEvent) {}
}
