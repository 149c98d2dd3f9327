/*
 * When run, tells the binding's publisher that the model selection changed to the stored tree
 * node, passing the binding along.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode

internal class SelectSuspendingBlock(private val binding: BackendProjectViewPaneBinding, private val modelNode: AbstractTreeNode<*>) {
  suspend fun run() {
    binding.publisher().onModelSelectionChanged(binding, modelNode)
  }
}
