/*
 * Serves a JTree from the host's project view pane, fetching each node's children lazily and
 * caching them by node id. If the host has not yet answered a first request, no children are
 * returned; once the answer arrives, it is stored on the UI thread and a structure change is fired
 * so the tree asks again. Paths of fetched nodes are remembered so later answers can name the
 * right tree path in their events.
 */
package com.jetbrains.thinclient.projectView

import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a host's project view pane: each node's children are asked of the host once, until invalidated. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = ThinClientProjectViewNode(binding.project, binding.model, null)
  /**
   * Keyed by node id, or by `ROOT_KEY` for a node with no id, such as the root.
   */
  private val children = ConcurrentHashMap<Int, List<ThinClientProjectViewNode>>()
  /**
   * Tree path of each fetched node by id, filled in `nodesOf` and not cleared by `invalidate`.
   */
  private val paths = ConcurrentHashMap<Int, TreePath>()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  override fun getRoot(): Any = root

  override fun getChild(parent: Any?, index: Int): Any = childrenOf(parent)[index]

  override fun getChildCount(parent: Any?): Int = childrenOf(parent).size

  /**
   * A node with no descriptor counts as a non-leaf, so the tree will ask for its children.
   */
  override fun isLeaf(node: Any?): Boolean = (node as? ThinClientProjectViewNode)?.descriptor?.isLeaf ?: false

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = childrenOf(parent).indexOf(child)

  /**
   * Edits from the tree are ignored.
   */
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}

  override fun addTreeModelListener(listener: TreeModelListener) {
    listeners += listener
  }

  override fun removeTreeModelListener(listener: TreeModelListener) {
    listeners -= listener
  }

  /** Forgets every node's children, to be asked again. */
  fun invalidate() {
    children.clear()
    fireStructureChanged(TreePath(root))
  }

  /** Shows [paths] again: their children asked again too if the [structure] changed. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val node = path.lastPathComponent as? ThinClientProjectViewNode ?: continue
      if (structure) {
        // Drops only this node's cached children; grandchildren stay cached.
        children.remove(node.id ?: ROOT_KEY)
        fireStructureChanged(path)
      }
      else {
        val event = TreeModelEvent(this, path)
        listeners.forEach { it.treeNodesChanged(event) }
      }
    }
  }

  /** Runs [task] on the UI thread: at once if called there. */
  fun runOrInvokeLater(task: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) task() else SwingUtilities.invokeLater(task)
  }

  private fun childrenOf(parent: Any?): List<ThinClientProjectViewNode> {
    val node = parent as? ThinClientProjectViewNode ?: return emptyList()
    if (node.descriptor?.isLeaf == true) return emptyList()
    val key = node.id ?: ROOT_KEY
    children[key]?.let { return it }
    // Falls back to the root path for a node whose path was never recorded.
    val path = paths[key] ?: TreePath(root)
    // Each uncached call starts a host request, and repeated calls before the answer arrives each
    // start another.
    val pending = binding.model.children.start(binding.lifetime, node.id).result
    // An answer already present is used at once; otherwise an empty list is returned, and the
    // advise fills the cache later on the UI thread.
    if (pending.value == null) {
      pending.advise(binding.lifetime) { answer ->
        if (answer != null) SwingUtilities.invokeLater {
          children[key] = nodesOf(answer, path)
          fireStructureChanged(path)
        }
      }
      return emptyList()
    }
    return children.getOrPut(key) { nodesOf(pending.value, path) }
  }

  /** The nodes of the host's [answer], each with its path under [path] kept for when its own children come. */
  private fun nodesOf(answer: RdTaskResult<List<RdProjectViewNode>>?, path: TreePath): List<ThinClientProjectViewNode> {
    val nodes = (answer as? RdTaskResult.Success)?.value?.map { ThinClientProjectViewNode(binding.project, binding.model, it) } ?: emptyList()
    nodes.forEach { child -> child.id?.let { paths[it] = path.pathByAddingChild(child) } }
    return nodes
  }

  private fun fireStructureChanged(path: TreePath) {
    val event = TreeModelEvent(this, path)
    listeners.forEach { it.treeStructureChanged(event) }
  }

  private companion object {
    /**
     * Key for nodes without an id; it must not clash with any id the host gives.
     */
    const val ROOT_KEY = Int.MIN_VALUE
  }
}
