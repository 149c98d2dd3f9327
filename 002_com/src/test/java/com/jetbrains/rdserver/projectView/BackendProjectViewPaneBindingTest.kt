package com.jetbrains.rdserver.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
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
import org.junit.jupiter.api.Test
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel

class BackendProjectViewPaneBindingTest {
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
    fun rootChildren() = (model.children.start(Lifetime.Eternal, null).result.value as RdTaskResult.Success).value

    tree.insertNodeInto(DefaultMutableTreeNode(Node(project, "src")), root, 0)
    val src = withTimeout(5000) { while (rootChildren().size != 2) delay(10); rootChildren()[0].id }

    val selected = CompletableDeferred<AbstractTreeNode<*>>()
    project.messageBus.connect().subscribe(BackendProjectViewListener.TOPIC, object : BackendProjectViewListener {
      override fun onModelSelectionChanged(binding: BackendProjectViewPaneBinding, node: AbstractTreeNode<*>) { selected.complete(node) }
    })
    model.select.fire(src)
    assertEquals("src", withTimeout(5000) { selected.await() }.value)
    lifetime.terminate()
  }
}
