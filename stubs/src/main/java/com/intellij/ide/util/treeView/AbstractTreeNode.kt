// Stand-in for the host platform's node of a project tree, wrapping one value.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable

abstract class AbstractTreeNode<T : Any>(val project: Project, val value: T) : Navigatable {
  override fun navigate(requestFocus: Boolean) {
    (value as? Navigatable)?.navigate(requestFocus)
  }
}
