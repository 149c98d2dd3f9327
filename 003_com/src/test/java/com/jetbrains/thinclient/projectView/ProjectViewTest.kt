/*
 * Drives the client project view against a host pane bound in the same process. The client tree
 * model pulls nodes through the pane binding, a deletion travels from the client's selection to
 * the host's tree, and late answers to child requests still reach the tree. Building the pane
 * itself is expected to fail in a class initializer.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.codeWithMe.model.projectViewPaneModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.projectView.BackendProjectViewPaneBinding
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel

class ProjectViewTest {
  private val project = Project("projectView")
  private val session = ClientProjectSession(project, ClientAppSession(ClientId("projectView"), ClientType.CONTROLLER)).apply { protocolModel = ProjectModel() }
  private val binding = ThinClientProjectViewPaneBinding(project, session.protocolModel.projectViewPaneModel, Lifetime.Eternal)

  /** A host file that leaves the pane's tree when deleted, as the host's project view follows its files. */
  private class File(override val project: Project, val name: String, val tree: DefaultTreeModel) : PsiElement {
    // The tree node wraps an AbstractTreeNode whose value is this file and whose text is its name.
    val node = DefaultMutableTreeNode(object : AbstractTreeNode<File>(project, this) { override fun toString() = name })
    override val containingFile: PsiFile? get() = null
    // Deleting removes the node from the host model, which notifies that model's listeners.
    override fun delete() = tree.removeNodeFromParent(node)
  }

  @Test
  fun `the pane's tree shows the host pane's nodes, and a node deleted on the client leaves the host's tree`() = runBlocking {
    val hostRoot = DefaultMutableTreeNode("root")
    val host = DefaultTreeModel(hostRoot)
    val (src, docs) = listOf("src", "docs").map { File(project, it, host).node.also(hostRoot::add) }
    src.add(File(project, "Main.kt", host).node)
    session.getService(BackendProjectViewPaneBinding::class.java)!!.bind(Lifetime.Eternal, host)

    val tree = ThinClientTreeModel(binding)
    fun children(node: Any) = (0 until tree.getChildCount(node)).map { tree.getChild(node, it) as ThinClientProjectViewNode }
    // Renders the tree as text: leaves by name, other nodes as name(children), joined with ", ",
    // so the first tree reads "src(Main.kt), docs".
    fun shown(node: Any): String = children(node).joinToString { if (tree.isLeaf(it)) it.name else "${it.name}(${shown(it)})" }
    // Polls every 10 ms and invalidates the client model so it asks again; after 5 seconds the
    // timeout fails the test.
    suspend fun shows(expected: String) = withTimeout(5000) { while (shown(tree.root) != expected) { delay(10); tree.invalidate() } }
    shows("src(Main.kt), docs")

    // Selects the second top-level node, docs.
    val selected = arrayOf<Any>(children(tree.root)[1])
    // The data context answers only SELECTED_ITEMS, with the one selected node, and gives null for
    // every other key.
    ThinClientCopyPasteProvider.deleteElement(object : DataContext {
      @Suppress("UNCHECKED_CAST")
      override fun <T> getData(key: DataKey<T>): T? = if (key == PlatformCoreDataKeys.SELECTED_ITEMS) selected as T else null
    })
    // The host tree has already lost docs when deleteElement returns, before the client view
    // catches up.
    assertEquals(listOf(src), hostRoot.children().toList())
    shows("src(Main.kt)")
  }

  @Test
  fun `children the host answers after they were asked for are shown once it answers`() = runBlocking {
    val answer = RdTask<List<RdProjectViewNode>>()
    // Child requests get a task that has not answered yet, so the first read must not block.
    binding.model.children.set { _, _ -> answer }
    val tree = ThinClientTreeModel(binding)
    assertEquals(0, tree.getChildCount(tree.root))
    answer.set(listOf(RdProjectViewNode(1, "src", false, null)))
    // The answered child appears without invalidate being called.
    withTimeout(5000) { while (tree.getChildCount(tree.root) != 1) delay(10) }
  }

  @Test
  fun `the pane stops at its empty string table`() {
    // Constructing the pane is expected to fail in a class initializer.
    assertThrows(ExceptionInInitializerError::class.java) { ThinClientProjectViewPane(binding) }
  }
}
