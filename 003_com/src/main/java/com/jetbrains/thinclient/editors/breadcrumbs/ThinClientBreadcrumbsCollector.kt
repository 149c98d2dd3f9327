package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.CrumbAction
import javax.swing.Action

/** Breadcrumbs of a front-end editor, computed by the host for the editor's text control. */
class ThinClientBreadcrumbsCollector {
  /** Asks the host for the crumbs at [offset] of [editor]. */
  fun computeCrumbs(editor: Editor, offset: Int) {
    ThinClientBreadcrumbsCollectorComputeCrumbs11(editor, offset)()
  }

  /** A crumb computed by the host; its context actions run on the host. */
  class RdCrumb(val project: Project, val text: String, private val actions: List<CrumbAction>) {
    fun getContextActions(): List<Action> = actions.map { ThinClientBreadcrumbsCollectorRdCrumbContextAction(it, this, it.name) }
  }
}
