// Stand-in for the host platform's handler that opens a tree node's source on a double click.
package com.intellij.ui

import com.intellij.pom.Navigatable
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode

object EditSourceOnDoubleClickHandler {
  open class TreeMouseListener(private val tree: JTree) : MouseAdapter() {
    fun installOn(tree: JTree) {
      tree.addMouseListener(this)
    }

    override fun mouseClicked(e: MouseEvent) {
      if (e.clickCount != 2) return
      val node = tree.getPathForLocation(e.x, e.y)?.lastPathComponent ?: return
      val value = (node as? DefaultMutableTreeNode)?.userObject ?: node
      (value as? Navigatable)?.navigate(true)
    }
  }
}
