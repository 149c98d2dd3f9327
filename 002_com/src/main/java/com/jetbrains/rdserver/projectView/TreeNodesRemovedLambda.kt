/*
 * Packs a node, its leaf flag and its child list into an object whose suspending invoke passes
 * them to the binding's removed-nodes handler.
 */
package com.jetbrains.rdserver.projectView

internal class TreeNodesRemovedLambda(
  private val binding: BackendProjectViewPaneBinding,
  private val node: Any?,
  private val isLeaf: Boolean,
  private val children: List<BackendProjectViewPaneBinding.ChildInfo>
) {
  suspend operator fun invoke() {
    binding.treeNodesRemovedBackground(node, isLeaf, children)
  }
}
