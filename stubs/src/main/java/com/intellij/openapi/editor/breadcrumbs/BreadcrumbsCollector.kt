// Stand-in for the host platform's point where an editor asks for its breadcrumbs: the collectors registered as
// `breadcrumbsCollector` (made for the editor's project), asked in turn until one gives crumbs.
package com.intellij.openapi.editor.breadcrumbs

import com.intellij.idea.PluginRegistry
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import javax.swing.Action

/** One crumb of an editor's breadcrumbs, and what can be done with it. */
interface Crumb {
  val text: String

  fun getContextActions(): List<Action>
}

interface BreadcrumbsCollector {
  fun computeCrumbs(editor: Editor, offset: Int): List<Crumb>

  companion object {
    /** The crumbs of [editor] in [project] at [offset], from the first registered collector that has some. */
    @JvmStatic
    fun crumbsAt(project: Project, editor: Editor, offset: Int): List<Crumb> =
      PluginRegistry.all("breadcrumbsCollector").asSequence()
        .map { (PluginRegistry.instantiate(it["implementation"]!!, project) as BreadcrumbsCollector).computeCrumbs(editor, offset) }
        .firstOrNull { it.isNotEmpty() } ?: emptyList()
  }
}
