package com.jetbrains.rdserver.projectView

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.util.messages.Topic
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.codeWithMe.model.projectViewPaneModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import java.util.IdentityHashMap
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeModel
import kotlinx.coroutines.channels.Channel

/**
 * Binds one project view pane to a client's project session (a per-client project service): keeps the client's
 * copy of the pane's tree (each node's children; a leaf has none) in step with the pane's tree model, answers the
 * client's pane model from it (a node's children, the path to a node) and runs its drops and deletes on the pane's
 * nodes, and tells listeners when the client selects a node.
 */
class BackendProjectViewPaneBinding(val session: ClientProjectSession) {
  /** A child of a changed node: its index among the node's children, and the child itself. */
  data class ChildInfo(val index: Int, val node: Any?)

  /**
   * Maps each non-leaf node to its children in the client's copy. A node with no entry is reported
   * as a leaf. Keys compare by equals, unlike [ids].
   */
  private val children = HashMap<Any?, MutableList<Any?>>()
  /**
   * Keyed by identity, so equal nodes still get separate ids. It is guarded together with [nodes]
   * by this map's monitor.
   */
  private val ids = IdentityHashMap<Any?, Int>()
  /**
   * The reverse of [ids]. No entry is removed while the binding lives.
   */
  private val nodes = HashMap<Int, Any?>()

  /**
   * Follows the pane's [treeModel] while [lifetime] lives: its changes are applied in order (a node inserted with its
   * subtree), and the client's requests and its selections and navigations run on the pane's nodes.
   */
  fun bind(lifetime: Lifetime, treeModel: TreeModel) {
    /**
     * The channel is unbounded, so trySend never fails while it is open. Changes run one at a
     * time, in send order, on a single coroutine.
     */
    val changes = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    /**
     * The event's node, its leaf state and its changed children are read now, on the listener's
     * thread. Only the update built from them is queued.
     */
    fun change(event: TreeModelEvent, update: (Any?, Boolean, List<ChildInfo>) -> suspend () -> Unit) {
      val node = event.treePath.lastPathComponent
      // Null child indices give an empty change list.
      val changed = (event.childIndices ?: IntArray(0)).mapIndexed { i, index -> ChildInfo(index, event.children[i]) }
      changes.trySend(update(node, treeModel.isLeaf(node), changed))
    }
    /**
     * Queues the node's current children as inserted, then each child's subtree, depth first. A
     * leaf queues nothing.
     */
    fun load(node: Any?) {
      if (treeModel.isLeaf(node)) return
      val nodeChildren = (0 until treeModel.getChildCount(node)).map { ChildInfo(it, treeModel.getChild(node, it)) }
      // isLeaf is false here because leaves have already returned above.
      changes.trySend(TreeNodesInsertedLambda(this@BackendProjectViewPaneBinding, node, false, nodeChildren)::invoke)
      nodeChildren.forEach { load(it.node) }
    }
    val listener = object : TreeModelListener {
      override fun treeNodesInserted(e: TreeModelEvent) {
        change(e) { node, leaf, list -> TreeNodesInsertedLambda(this@BackendProjectViewPaneBinding, node, leaf, list)::invoke }
        // An inserted child brings its whole subtree with it, which the insert event does not
        // list.
        e.children?.forEach(::load)
      }
      override fun treeNodesRemoved(e: TreeModelEvent) = change(e) { node, leaf, list -> TreeNodesRemovedLambda(this@BackendProjectViewPaneBinding, node, leaf, list)::invoke }
      override fun treeNodesChanged(e: TreeModelEvent) = change(e) { node, leaf, list -> TreeNodesChangedLambda(this@BackendProjectViewPaneBinding, node, leaf, list)::invoke }
      // A structure change restarts from the current root, whatever node the event names.
      override fun treeStructureChanged(e: TreeModelEvent) = start(treeModel.root)

      fun start(root: Any?) {
        // The reset is queued ahead of the reload, so the old copy is cleared before the new tree
        // arrives.
        changes.trySend(TreeStructureChangedLambda(this@BackendProjectViewPaneBinding, root)::invoke)
        load(root)
      }
    }
    val model = session.protocolModel.projectViewPaneModel
    /**
     * Unknown ids, and ids of nodes no longer under the root, are ignored.
     */
    model.select.advise(lifetime) { id -> modelNode(id)?.let { node -> lifetime.launch { SelectSuspendingBlock(this@BackendProjectViewPaneBinding, node).run() } } }
    model.navigate.advise(lifetime) { request -> modelNode(request.nodeId)?.let { node -> lifetime.launch { NavigateSuspendingBlock(node, request.navigation).run() } } }
    /**
     * These answers come from the client's copy, which lags the pane's model until the queue
     * catches up.
     */
    model.children.set { _, id -> RdTask.fromResult(childNodes(id)) }
    model.pathToNode.set { _, id -> RdTask.fromResult(pathTo(id)) }
    /**
     * A drop between machines fails the request with UnsupportedOperationException.
     */
    model.dndAction.set { _, action -> RdTask.fromResult(drop(action)) }
    /**
     * Write access is checked and the elements are gathered before the write command. The deletes
     * run in one command, in id order.
     */
    model.deleteItems.set { _, ids ->
      val elements = psiElements(ids)
      RdTask.fromResult(WriteCommandAction.writeCommandAction(session.project).run<RuntimeException> { elements.forEach { it.delete() } })
    }
    /**
     * No change is applied until the tree model is ready. Until then, changes pile up in the
     * channel.
     */
    lifetime.launch {
      WaitTreeModelReadyLambda()(this)
      for (next in changes) next()
    }
    /**
     * The full tree is queued first, so later events apply on top of it.
     */
    listener.start(treeModel.root)
    treeModel.addTreeModelListener(listener)
    /**
     * Closing the channel ends the loop over it. Later trySend calls fail without throwing.
     */
    lifetime.onTermination {
      treeModel.removeTreeModelListener(listener)
      changes.close()
    }
  }

  /** The children of the node that the client knows under [id] (of the root for null), as the client's copy has them. */
  private fun childNodes(id: Int?): List<RdProjectViewNode> = synchronized(children) {
    // Locks are always taken children first, then ids, the same order used in pathTo and
    // modelNode.
    synchronized(ids) {
      // A null id means the root. A node with no entry gives an empty list.
      children[if (id == null) root else nodes[id]].orEmpty().map { child ->
        val file = ((child as? DefaultMutableTreeNode)?.userObject ?: child) as? ProjectViewNode<*>
        // A child with no children entry is reported as a leaf. A path is given only for a
        // ProjectViewNode that has a virtual file.
        RdProjectViewNode(idOf(child), child.toString(), child !in children, file?.virtualFile?.path)
      }
    }
  }

  /** The ids of the nodes from the root's child down to the node that the client knows under [id]. */
  private fun pathTo(id: Int): List<Int> = synchronized(children) {
    synchronized(ids) {
      // The walk goes up from the node and stops before the root, so id 0 never appears. For root
      // > a > b it gives [id(a), id(b)], and an unknown id gives an empty list. Each step scans
      // the whole copy.
      generateSequence(nodes[id], ::parentOf)
        .takeWhile { it !== root }.map(::idOf).toList().asReversed()
    }
  }

  /** Copies or moves the dropped nodes' files into the target node's directory; drops across machines are not run here. */
  private fun drop(action: AbstractRdProjectViewDndAction) {
    if (action !is DndItemsInsideSelf) throw UnsupportedOperationException("drops between the client's machine and the host are not run here")
    // The target must be exactly one element, or single() throws. A file target drops into the
    // file's directory.
    val target = psiElements(listOf(action.targetId)).single().let { it as? PsiDirectory ?: (it as PsiFile).containingDirectory!! }
    // Ids whose nodes are gone, or whose values are not PSI elements, are skipped.
    val items = psiElements(action.ids)
    WriteCommandAction.writeCommandAction(session.project).run<RuntimeException> {
      for (item in items) {
        // A move adds the item to the target first, then deletes the original, all within one
        // command.
        target.add(item)
        if (action.actionType == RdDndActionType.Move) item.delete()
      }
    }
  }

  /** The node's parent in the client's copy; none for the root and for a node that left the tree. */
  private fun parentOf(node: Any?): Any? = children.entries.firstOrNull { (_, list) -> list.any { it === node } }?.key

  /** The files and elements of the nodes that the client knows under [ids], with the client's right to change files. */
  private fun psiElements(ids: List<Int>): List<PsiElement> {
    // Drops and deletes both pass through here. Without write access, the request fails with
    // IllegalStateException.
    check(ClientPermissionManager.getInstance(session).hasFileWriteAccess()) { "the client may not change files" }
    // Only nodes whose value is a PsiElement count.
    return ids.mapNotNull { modelNode(it)?.value as? PsiElement }
  }

  /** A node keeps its id while the binding lives, and no other node gets it. */
  private fun idOf(node: Any?): Int = ids.getOrPut(node) { (if (node === root) 0 else ids.size + 1).also { nodes[it] = node } }

  /** The pane's node that the client knows under [id], as the tree node it shows, while it is in the tree. */
  private fun modelNode(id: Int): AbstractTreeNode<*>? = synchronized(children) {
    // A node that has left the tree gives null even though its id remains. A
    // DefaultMutableTreeNode gives its user object.
    synchronized(ids) { nodes[id] }?.takeIf { node -> generateSequence(node, ::parentOf).any { it === root } }
  }.let { (it as? DefaultMutableTreeNode)?.userObject ?: it } as? AbstractTreeNode<*>

  /**
   * Set only by startSyncingSuspending. It is read outside the children lock, so it is volatile.
   */
  @Volatile
  var root: Any? = null
    private set

  /**
   * A synchronous publisher: listeners run on the calling thread before this returns.
   */
  fun publisher(): BackendProjectViewListener = session.project.messageBus.syncPublisher(BackendProjectViewListener.TOPIC)

  /**
   * Only the copy is cleared. ids and nodes are kept, so a node keeps its id across a restart.
   */
  suspend fun startSyncingSuspending(root: Any) = synchronized(children) {
    children.clear()
    this.root = root
  }

  /**
   * Children are inserted in index order, so each one lands where the event put it. An index past
   * the end appends. For example, inserting x at 1 and y at 3 into [a, b] gives [a, x, b, y].
   */
  suspend fun treeNodesInsertedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = update(node, isLeaf) { list ->
    for (child in children.sortedBy { it.index }) list.add(child.index.coerceAtMost(list.size), child.node)
  }

  /**
   * Children are removed from the highest index down, so earlier removals do not shift later ones.
   * Out-of-range indices are ignored. Only the removed child's own children entry is dropped.
   */
  suspend fun treeNodesRemovedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = update(node, isLeaf) { list ->
    for (child in children.sortedByDescending { it.index }) if (child.index < list.size) this.children.remove(list.removeAt(child.index))
  }

  /**
   * Children are replaced in place. An index past the end is ignored.
   */
  suspend fun treeNodesChangedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = update(node, isLeaf) { list ->
    for (child in children) if (child.index < list.size) list[child.index] = child.node
  }

  /**
   * A node reported as a leaf loses its entry, whatever the change. Any other node gets an empty
   * list on its first change.
   */
  private fun update(node: Any?, isLeaf: Boolean, change: (MutableList<Any?>) -> Unit) = synchronized(children) {
    if (isLeaf) children.remove(node) else change(children.getOrPut(node) { ArrayList() })
  }
}

/**
 * Told when the client selects a node of a bound project view pane.
 */
interface BackendProjectViewListener {
  fun onModelSelectionChanged(binding: BackendProjectViewPaneBinding, node: AbstractTreeNode<*>)

  companion object {
    // Listeners subscribe on the project's message bus, where publisher() sends.
    @JvmField
    val TOPIC: Topic<BackendProjectViewListener> = Topic(BackendProjectViewListener::class.java)
  }
}
