/*
 * Starts a crumb session at an offset by looking up the editor's text control model, then its
 * crumbs session, and setting a CrumbSession of the offset and 0.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
internal class ThinClientBreadcrumbsCollectorComputeCrumbs11 (
  private val editor: Editor,
  private val offset: Int
) {
  operator fun invoke() {
    // A null from either lookup ends the call with nothing set.
    val textControlModel = editor.getTextControlModel() ?: return
    val crumbsSession = textControlModel.getCrumbsSession() ?: return
    crumbsSession.set(CrumbSession(offset, 0))
  }
}
