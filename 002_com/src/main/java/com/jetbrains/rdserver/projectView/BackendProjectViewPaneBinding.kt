package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.util.messages.Topic
import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.codeWithMe.model.projectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.core.protocolModel
import java.util.IdentityHashMap
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Binds one project view pane to a client's project session (a per-client project service): keeps the client's
 * copy of the pane's tree (each node's children; a leaf has none) in step with the pane's tree model, sends it
 * to the client's pane model, and tells listeners when the client selects a node.
 */
class BackendProjectViewPaneBinding(val session: ClientProjectSession) {
  /** A child of a changed node: its index among the node's children, and the child itself. */
  data class ChildInfo(val index: Int, val node: Any?)

  private val lock = Mutex()
  private val children = HashMap<Any?, MutableList<Any?>>()
  private val ids = IdentityHashMap<Any?, Int>()
  private val nodes = HashMap<Int, Any?>()

  /**
   * Follows the pane's [treeModel] while [lifetime] lives: its changes are applied in order, each node changed is
   * sent to the client, and the client's selections and navigations run on the pane's nodes.
   */
  fun bind(lifetime: Lifetime, treeModel: TreeModel) {
    val changes = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    fun change(event: TreeModelEvent, update: (Any?, Boolean, List<ChildInfo>) -> suspend () -> Unit) {
      val node = event.treePath.lastPathComponent
      val changed = (event.childIndices ?: IntArray(0)).mapIndexed { i, index -> ChildInfo(index, event.children[i]) }
      changes.trySend(update(node, treeModel.isLeaf(node), changed))
      changes.trySend { send(node) }
    }
    val listener = object : TreeModelListener {
      override fun treeNodesInserted(e: TreeModelEvent) = change(e) { node, leaf, list -> TreeNodesInsertedLambda(this@BackendProjectViewPaneBinding, node, leaf, list)::invoke }
      override fun treeNodesRemoved(e: TreeModelEvent) = change(e) { node, leaf, list -> TreeNodesRemovedLambda(this@BackendProjectViewPaneBinding, node, leaf, list)::invoke }
      override fun treeNodesChanged(e: TreeModelEvent) = change(e) { node, leaf, list -> TreeNodesChangedLambda(this@BackendProjectViewPaneBinding, node, leaf, list)::invoke }
      override fun treeStructureChanged(e: TreeModelEvent) = start(treeModel.root)

      fun start(root: Any?) {
        val rootChildren = (0 until treeModel.getChildCount(root)).map { ChildInfo(it, treeModel.getChild(root, it)) }
        changes.trySend(TreeStructureChangedLambda(this@BackendProjectViewPaneBinding, root)::invoke)
        changes.trySend(TreeNodesInsertedLambda(this@BackendProjectViewPaneBinding, root, treeModel.isLeaf(root), rootChildren)::invoke)
        changes.trySend { send(root) }
      }
    }
    val model = session.protocolModel.projectViewPaneModel
    model.select.advise(lifetime) { id -> modelNode(id)?.let { node -> lifetime.launch { SelectSuspendingBlock(this@BackendProjectViewPaneBinding, node).run() } } }
    model.navigate.advise(lifetime) { request -> modelNode(request.nodeId)?.let { node -> lifetime.launch { NavigateSuspendingBlock(node, request.navigation).run() } } }
    lifetime.launch {
      WaitTreeModelReadyLambda()(this)
      for (next in changes) next()
    }
    listener.start(treeModel.root)
    treeModel.addTreeModelListener(listener)
    lifetime.onTermination {
      treeModel.removeTreeModelListener(listener)
      changes.close()
    }
  }

  /** Sends [node] and its children as the client's copy has them. */
  private suspend fun send(node: Any?) {
    val nodeChildren = childrenOf(node)
    for (sent in listOf(node) + nodeChildren) {
      val sentChildren = if (sent === node) nodeChildren else childrenOf(sent)
      val (id, model) = synchronized(ids) { idOf(sent) to RdProjectViewNode(sent.toString(), sentChildren.map(::idOf)) }
      session.protocolModel.projectViewPaneModel.nodes[id] = model
    }
  }

  private fun idOf(node: Any?): Int = ids.getOrPut(node) { (if (node === root) 0 else ids.size + 1).also { nodes[it] = node } }

  /** The pane's node that the client knows under [id], as the tree node it shows. */
  private fun modelNode(id: Int): AbstractTreeNode<*>? =
    synchronized(ids) { nodes[id] }.let { (it as? DefaultMutableTreeNode)?.userObject ?: it } as? AbstractTreeNode<*>

  @Volatile
  var root: Any? = null
    private set

  fun publisher(): BackendProjectViewListener = session.project.messageBus.syncPublisher(BackendProjectViewListener.TOPIC)

  suspend fun startSyncingSuspending(root: Any) = lock.withLock {
    children.clear()
    synchronized(ids) {
      ids.clear()
      nodes.clear()
    }
    this.root = root
  }

  suspend fun treeNodesInsertedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = update(node, isLeaf) { list ->
    for (child in children.sortedBy { it.index }) list.add(child.index.coerceAtMost(list.size), child.node)
  }

  suspend fun treeNodesRemovedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = update(node, isLeaf) { list ->
    for (child in children.sortedByDescending { it.index }) if (child.index < list.size) this.children.remove(list.removeAt(child.index))
  }

  suspend fun treeNodesChangedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = update(node, isLeaf) { list ->
    for (child in children) if (child.index < list.size) list[child.index] = child.node
  }

  /** The children of [node] as the client knows them. */
  suspend fun childrenOf(node: Any?): List<Any?> = lock.withLock { children[node]?.toList() ?: emptyList() }

  private suspend fun update(node: Any?, isLeaf: Boolean, change: (MutableList<Any?>) -> Unit) = lock.withLock {
    if (isLeaf) children.remove(node) else change(children.getOrPut(node) { ArrayList() })
  }
}

/**
 * Told when the client selects a node of a bound project view pane.
 */
interface BackendProjectViewListener {
  fun onModelSelectionChanged(binding: BackendProjectViewPaneBinding, node: AbstractTreeNode<*>)

  companion object {
    @JvmField
    val TOPIC: Topic<BackendProjectViewListener> = Topic(BackendProjectViewListener::class.java)
  }
}
