package com.jetbrains.rdserver.actions.timestamps

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession

/**
 * The project view nodes a client had selected when it invoked an action.
 */
class BackendProjectViewSelection(private val nodes: List<AbstractTreeNode<*>>) {
  /**
   * Keeps only the session's project's nodes; an empty list when none match.
   */
  fun getNodes(session: ClientProjectSession): List<AbstractTreeNode<*>> = nodes.filter { it.project == session.project }
}
