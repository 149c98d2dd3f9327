/*
 * Navigates to a project view tree node when run, using the navigation request's flag for whether
 * focus is requested.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.application.writeIntentReadAction
import com.jetbrains.codeWithMe.model.RdProjectViewNavigation

internal class NavigateSuspendingBlock(private val modelNode: AbstractTreeNode<*>, private val navigationRequest: RdProjectViewNavigation) {
  suspend fun run() {
    // The navigate call happens inside a write-intent read action entered by this suspending call.
    writeIntentReadAction {
      modelNode.navigate(navigationRequest.requestFocus)
    }
  }
}
