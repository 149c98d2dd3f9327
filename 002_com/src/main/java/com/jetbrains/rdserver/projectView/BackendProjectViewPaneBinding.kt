package com.jetbrains.rdserver.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.util.messages.Topic
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Binds one project view pane to a client's project session: keeps the client's copy of the pane's tree
 * (each node's children; a leaf has none) in step with the pane's tree model, and tells
 * listeners when the client selects a node.
 */
class BackendProjectViewPaneBinding(val session: ClientProjectSession) {
  /** A child of a changed node: its index among the node's children, and the child itself. */
  data class ChildInfo(val index: Int, val node: Any?)

  private val lock = Mutex()
  private val children = HashMap<Any?, MutableList<Any?>>()

  @Volatile
  var root: Any? = null
    private set

  fun publisher(): BackendProjectViewListener = session.project.messageBus.syncPublisher(BackendProjectViewListener.TOPIC)

  suspend fun startSyncingSuspending(root: Any) = lock.withLock {
    children.clear()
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
