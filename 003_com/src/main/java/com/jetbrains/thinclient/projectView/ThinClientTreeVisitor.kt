package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/** Finds the node of [id] in a pane's tree, going down only the nodes on the host's path to it. */
class ThinClientTreeVisitor(model: ProjectViewPaneModel, private val id: Int) : TreeVisitor {
  /**
   * Asked once at construction. It is null if the host had not answered yet or failed, and then
   * every branch is entered.
   */
  private val pathIds: Set<Int>? =
    (model.pathToNode.start(Lifetime.Eternal, id).result.value as? RdTaskResult.Success)?.value?.toSet()

  override fun visit(path: TreePath): TreeVisitor.Action {
    // Nodes without an id, such as the root, are always entered.
    val nodeId = (path.lastPathComponent as? ThinClientProjectViewNode)?.id ?: return TreeVisitor.Action.CONTINUE
    return when {
      nodeId == id -> TreeVisitor.Action.INTERRUPT
      pathIds == null || nodeId in pathIds -> TreeVisitor.Action.CONTINUE
      else -> TreeVisitor.Action.SKIP_CHILDREN
    }
  }
}
