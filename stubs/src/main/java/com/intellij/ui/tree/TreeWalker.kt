// Stand-in for the host platform's walk of a tree model with a visitor: depth first, as the visitor says.
package com.intellij.ui.tree

import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The path where [visitor] interrupted the walk, or null if it never did. */
internal fun TreeModel.walk(visitor: TreeVisitor): TreePath? {
  val root = root ?: return null
  fun visit(path: TreePath): Pair<TreePath?, TreeVisitor.Action> {
    val action = visitor.visit(path)
    if (action == TreeVisitor.Action.INTERRUPT) return path to action
    if (action == TreeVisitor.Action.CONTINUE) {
      val node = path.lastPathComponent
      for (i in 0 until getChildCount(node)) {
        val (found, childAction) = visit(path.pathByAddingChild(getChild(node, i)))
        if (found != null) return found to TreeVisitor.Action.INTERRUPT
        if (childAction == TreeVisitor.Action.SKIP_SIBLINGS) break
      }
    }
    return null to action
  }
  return visit(TreePath(root)).first
}

/** [walk] made public for the tree helpers of other packages. */
fun walkTree(model: TreeModel, visitor: TreeVisitor): TreePath? = model.walk(visitor)
