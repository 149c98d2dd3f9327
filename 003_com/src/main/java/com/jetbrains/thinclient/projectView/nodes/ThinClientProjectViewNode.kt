package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.codeWithMe.model.RdProjectViewNode

/** A node of a host's project view pane ([paneModel]) on the front end; the root has no [descriptor]. */
class ThinClientProjectViewNode(project: Project, val paneModel: ProjectViewPaneModel, val descriptor: RdProjectViewNode?) :
  AbstractTreeNode<Any>(project, descriptor ?: ROOT) {
  val id: Int? get() = descriptor?.id

  /**
   * Empty for the root.
   */
  val name: String get() = descriptor?.name ?: ""

  /** The host's file of the node, by its path on the host. */
  val virtualFile: VirtualFile? = descriptor?.filePath?.let { HostFile(it) }

  override fun toString(): String = name

  /**
   * Made anew per node, so two nodes for one file give different objects; compare them by [path].
   */
  private class HostFile(override val path: String) : VirtualFile() {
    /**
     * The part after the last '/', or the whole path if it has none; "a/b.txt" gives "b.txt".
     */
    override val name: String get() = path.substringAfterLast('/')
  }

  private companion object {
    /**
     * The value of every root node: one shared object.
     */
    val ROOT = Any()
  }
}
