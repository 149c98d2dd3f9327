package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class ProjectViewTest {
  private val model = ProjectViewPaneModel("host", 0, "Project", null, "ProjectViewPopupMenu", true)
  private val binding = ThinClientProjectViewPaneBinding(Project("projectView"), model, Lifetime.Eternal)

  @Test
  fun `the pane's tree asks the host for a node's children once, until invalidated`() {
    val asked = ArrayList<Int?>()
    model.children.set { _, id ->
      asked += id
      RdTask.fromResult(if (id == null) listOf(RdProjectViewNode(1, "src", false, "/p/src"), RdProjectViewNode(2, "a.txt", true, "/p/a.txt")) else emptyList())
    }
    val tree = ThinClientTreeModel(binding)
    val root = tree.root
    assertEquals(listOf("src", "a.txt"), (0 until tree.getChildCount(root)).map { (tree.getChild(root, it) as ThinClientProjectViewNode).name })
    assertEquals(0, tree.getChildCount(tree.getChild(root, 1)))
    tree.getChildCount(root)
    assertEquals(listOf(null), asked)
    tree.invalidate()
    tree.getChildCount(root)
    assertEquals(listOf(null, null), asked)
  }

  @Test
  fun `the pane stops at its empty string table`() {
    assertThrows(ExceptionInInitializerError::class.java) { ThinClientProjectViewPane(binding) }
  }
}
