package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.breadcrumbs.BreadcrumbsCollector
import com.intellij.openapi.editor.breadcrumbs.Crumb
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.editor.getCrumbs
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rdclient.document.getTextControlModel
import javax.swing.Action

/** Breadcrumbs of a front-end editor in [project], computed by the host for the editor's text control. */
class ThinClientBreadcrumbsCollector(private val project: Project) : BreadcrumbsCollector {
  /** Asks the host for the crumbs at [offset] of [editor], and gives those it answers. */
  override fun computeCrumbs(editor: Editor, offset: Int): List<RdCrumb> {
    ThinClientBreadcrumbsCollectorComputeCrumbs11(editor, offset)()
    // Gives an empty list when the editor has no text control or the host has sent no crumbs yet.
    return editor.getTextControlModel()?.getCrumbs()?.value.orEmpty().map { RdCrumb(project, it.text, it.actions) }
  }

  /** A crumb computed by the host; its context actions run on the host. */
  class RdCrumb(val project: Project, override val text: String, private val actions: List<CrumbAction>) : Crumb {
    /**
     * Built anew on each call, one for each action the host sent, and named as the host names it.
     */
    override fun getContextActions(): List<Action> = actions.map { ThinClientBreadcrumbsCollectorRdCrumbContextAction(it, this, it.name) }
  }
}
