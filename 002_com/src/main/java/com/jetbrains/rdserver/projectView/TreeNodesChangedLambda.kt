/*
 * Packs a node, its leaf flag and its child list into an object whose suspending invoke passes
 * them to the binding's changed-nodes handler.
 */
package com.jetbrains.rdserver.projectView

internal class TreeNodesChangedLambda(
  private val binding: BackendProjectViewPaneBinding,
  private val node: Any?,
  private val isLeaf: Boolean,
  private val children: List<BackendProjectViewPaneBinding.ChildInfo>
) {
  suspend operator fun invoke() {
    binding.treeNodesChangedBackground(node, isLeaf, children)
  }
}
