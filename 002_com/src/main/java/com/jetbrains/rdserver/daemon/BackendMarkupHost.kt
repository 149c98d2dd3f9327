package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.markup.DocumentMarkupModel
import com.intellij.openapi.editor.markup.MarkupModel
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdHighlighterModel
import com.jetbrains.rd.ide.model.RdMarkupState
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import com.jetbrains.rdserver.requests.getEngine

/**
 * The markup (highlighters) of documents and editors that a client sees.
 */
class BackendMarkupHost(private val session: ClientAppSession) {
  /** The contributor of the markup that [document] has in [project]. */
  fun getContributor(document: Document, project: Project): BackendEditorMarkupModelContributor? =
    DocumentMarkupModel.forDocument(document, project, false)?.let { BackendEditorMarkupModelContributor(session, it) }

  /** The contributor of the markup of [editor] itself. */
  fun getContributor(editor: Editor): BackendEditorMarkupModelContributor? = BackendEditorMarkupModelContributor(session, editor.markupModel)

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.getService(BackendMarkupHost::class.java)!!
  }
}

/**
 * Sends the highlighters of one markup model to a client.
 */
class BackendEditorMarkupModelContributor(private val session: ClientAppSession, private val markupModel: MarkupModel) {
  /** Sends all highlighters again, so that the client's markup is whole after its editor state was sent. */
  fun recoverMarkupState() {
    val highlighters = markupModel.allHighlighters.map { h ->
      RdHighlighterModel(h.startOffset, h.endOffset, h.textAttributesKeys.orEmpty().map { it.toModel() })
    }
    session.getEngine().currentChangeScope.pushChange(RdMarkupState(highlighters))
  }
}
