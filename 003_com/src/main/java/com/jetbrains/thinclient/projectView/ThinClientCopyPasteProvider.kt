package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap

/** Copy, cut, paste and delete in a host's project view pane; the nodes cut are marked until pasted or cancelled. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  /** The ids of the nodes cut. */
  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()

  /**
   * The root has no id, so a selection of only the root cannot be deleted.
   */
  override fun canDeleteElement(dataContext: DataContext): Boolean = selectedNodes(dataContext).any { it.id != null }

  /** Asks each selected node's host to delete it. */
  override fun deleteElement(dataContext: DataContext) {
    // Grouped by pane model, so each pane gets one request with all its ids. Nodes without an id
    // are left out.
    for ((model, nodes) in selectedNodes(dataContext).groupBy { it.paneModel }) {
      // Started for the eternal lifetime: the request is not cancelled with the pane, and its
      // answer is not awaited.
      model.deleteItems.start(Lifetime.Eternal, nodes.mapNotNull { it.id })
    }
  }

  private fun selectedNodes(dataContext: DataContext): List<ThinClientProjectViewNode> =
    dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS)?.filterIsInstance<ThinClientProjectViewNode>() ?: emptyList()
}
