/*
 * Checks the binding between a host-side Swing tree model and the client's projectViewPaneModel.
 * Children are served by node id through the model's children call, a client select reaches
 * BackendProjectViewListener, and deleteItems deletes the PSI element behind a node. The second
 * test changes the tree under a node and at the root after the client has read ids, to check that
 * those ids still name the same nodes. Both tests poll the model inside withTimeout, because tree
 * changes reach it asynchronously.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.codeWithMe.model.projectViewPaneModel
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel

class BackendProjectViewPaneBindingTest {
  /**
   * A tree node whose value is its name, so the client sees that name.
   */
  private class Node(project: Project, name: String) : AbstractTreeNode<String>(project, name) {
    override fun toString() = value
  }

  @Test
  fun theClientsSelectionOfAPaneNodeReachesTheListeners() = runBlocking {
    val project = Project("p")
    val client = ClientProjectSession(project, ClientAppSession(ClientId("pane"), ClientType.GUEST)).apply { protocolModel = ProjectModel() }
    val root = DefaultMutableTreeNode("root").apply { add(DefaultMutableTreeNode(Node(project, "docs"))) }
    val tree = DefaultTreeModel(root)
    val lifetime = LifetimeDefinition()
    client.getService(BackendProjectViewPaneBinding::class.java)!!.bind(lifetime, tree)
    val model = client.protocolModel.projectViewPaneModel
    // A null id asks for the root's children. The task result is read at once and cast to Success.
    fun rootChildren() = (model.children.start(Lifetime.Eternal, null).result.value as RdTaskResult.Success).value

    // Inserting at index 0 puts src before docs, so once the root lists two children the first one
    // is src.
    tree.insertNodeInto(DefaultMutableTreeNode(Node(project, "src")), root, 0)
    // Polls until the model lists both children, then takes src's id as the client sees it.
    val src = withTimeout(5000) { while (rootChildren().size != 2) delay(10); rootChildren()[0].id }

    val selected = CompletableDeferred<AbstractTreeNode<*>>()
    // The listener is subscribed before select is fired, so the notification cannot be missed.
    // complete keeps the first node reported.
    project.messageBus.connect().subscribe(BackendProjectViewListener.TOPIC, object : BackendProjectViewListener {
      override fun onModelSelectionChanged(binding: BackendProjectViewPaneBinding, node: AbstractTreeNode<*>) { selected.complete(node) }
    })
    model.select.fire(src)
    assertEquals("src", withTimeout(5000) { selected.await() }.value)
    lifetime.terminate()
  }

  /** A host file that leaves the pane's tree when deleted. */
  private class File(override val project: Project, val name: String, val tree: DefaultTreeModel) : PsiElement {
    /**
     * The node's value is this File, so the binding can reach the PSI element behind a node and
     * delete it.
     */
    val node = DefaultMutableTreeNode(object : AbstractTreeNode<File>(project, this) { override fun toString() = name })
    override val containingFile: PsiFile? get() = null
    /**
     * The node is removed through the tree model, which notifies the model's listeners, so the
     * binding sees the deletion.
     */
    override fun delete() = tree.removeNodeFromParent(node)
  }

  @Test
  fun `after the host's tree changes under a node and at its root, a delete by an id the client was shown deletes that node's file alone`() = runBlocking {
    val project = Project("ids")
    val client = ClientProjectSession(project, ClientAppSession(ClientId("ids"), ClientType.CONTROLLER)).apply { protocolModel = ProjectModel() }
    val root = DefaultMutableTreeNode("p")
    val tree = DefaultTreeModel(root)
    // Adds the node to its parent without a tree event. That works before bind. Later additions
    // are followed by nodeStructureChanged.
    fun file(name: String, parent: DefaultMutableTreeNode) = File(project, name, tree).node.also(parent::add)
    val src = file("src", root)
    file("Main.kt", src)
    file("Util.kt", src)
    val sub = file("sub", src)
    file("Deep.kt", sub)
    file("build.gradle", root)
    val lifetime = LifetimeDefinition()
    client.getService(BackendProjectViewPaneBinding::class.java)!!.bind(lifetime, tree)
    val model = client.protocolModel.projectViewPaneModel
    fun children(id: Int?) = (model.children.start(Lifetime.Eternal, id).result.value as RdTaskResult.Success).value
    // Walks every non-leaf node recursively and flattens the result into a map from name to id.
    // Names are unique here, so each node appears once.
    fun shown(id: Int?): Map<String, Int> = children(id).flatMap { listOf(it.name to it.id) + if (it.isLeaf) emptyList() else shown(it.id).toList() }.toMap()
    suspend fun shows(name: String, id: Int? = null) = withTimeout(5000) { while (children(id).none { it.name == name }) delay(10) }
    // Asserts that the delete call has already finished as a Success.
    fun delete(id: Int) = assertInstanceOf(RdTaskResult.Success::class.java, model.deleteItems.start(Lifetime.Eternal, listOf(id)).result.value)
    // Waits until the deepest file is listed, so the ids of the whole tree are known before
    // anything changes.
    val ids = withTimeout(5000) { while ("Deep.kt" !in shown(null)) delay(10); shown(null) }

    // Adding a child without an event and then calling nodeStructureChanged on sub is the change
    // under a node.
    file("Other.kt", sub)
    tree.nodeStructureChanged(sub)
    shows("Other.kt", ids["sub"])
    // Util.kt is deleted by the id read before the change, and the assert checks that only Util.kt
    // left src.
    delete(ids.getValue("Util.kt"))
    assertEquals(listOf("Main.kt", "sub"), src.children().toList().map { it.toString() })

    // Inserting README.md at index 0 of the root shifts the index of every other root child, so an
    // id that followed position would now name a different node.
    root.insert(File(project, "README.md", tree).node, 0)
    tree.nodeStructureChanged(root)
    shows("README.md")
    // Deleting src removes its whole subtree. Util.kt's old id is then deleted again and must
    // still succeed without touching another node, which leaves only README.md and build.gradle.
    delete(ids.getValue("src"))
    delete(ids.getValue("Util.kt"))
    assertEquals(listOf("README.md", "build.gradle"), root.children().toList().map { it.toString() })
    lifetime.terminate()
  }
}
