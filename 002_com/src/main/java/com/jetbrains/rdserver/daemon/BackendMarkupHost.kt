package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.event.EditorFactoryEvent
import com.intellij.openapi.editor.event.EditorFactoryListener
import com.intellij.openapi.editor.markup.DocumentMarkupModel
import com.intellij.openapi.editor.markup.MarkupModel
import com.intellij.openapi.editor.markup.MarkupModelListener
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.jetbrains.rd.ide.model.RdHighlighterModel
import com.jetbrains.rd.ide.model.RdMarkupChanges
import com.jetbrains.rd.ide.model.RdMarkupState
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.daemon.syntax.RangeHighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap

/**
 * The markup (highlighters) of documents and editors that a client sees, one contributor for each markup model.
 */
class BackendMarkupHost(private val session: ClientAppSession) : LifetimedService() {
  /**
   * A contributor and its lifetime are added and removed under the same markup model key.
   */
  private val contributors = ConcurrentHashMap<MarkupModel, BackendEditorMarkupModelContributor>()
  private val contributorLifetimes = ConcurrentHashMap<MarkupModel, LifetimeDefinition>()

  init {
    EditorFactory.getInstance().addEditorFactoryListener(object : EditorFactoryListener {
      override fun editorReleased(event: EditorFactoryEvent) {
        // Only an editor's own markup model is dropped here; contributors of document markup
        // models live until the service ends.
        val markupModel = event.editor.markupModel
        contributors.remove(markupModel)
        // Ending the lifetime removes the contributor's markup listener, so it sends nothing more.
        contributorLifetimes.remove(markupModel)?.terminate()
      }
    }, serviceLifetime.createNestedDisposable())
  }

  /** The contributor of the markup that [document] has in [project]. */
  fun getContributor(document: Document, project: Project): BackendEditorMarkupModelContributor? =
    DocumentMarkupModel.forDocument(document, project, false)?.let(::contributorOf)

  /** The contributor of the markup of [editor] itself. */
  fun getContributor(editor: Editor): BackendEditorMarkupModelContributor? = contributorOf(editor.markupModel)

  private fun contributorOf(markupModel: MarkupModel): BackendEditorMarkupModelContributor =
    contributors.computeIfAbsent(markupModel) {
      val lifetime = serviceLifetime.createNested()
      contributorLifetimes[it] = lifetime
      BackendEditorMarkupModelContributor(session, it, lifetime)
    }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.getService(BackendMarkupHost::class.java)!!
  }
}

/**
 * Sends the highlighters of one markup model to a client: all of them, or those removed and added since the
 * last send, as the markup changes.
 */
class BackendEditorMarkupModelContributor(private val session: ClientAppSession, private val markupModel: MarkupModel, lifetime: Lifetime) {
  /** The highlighters last sent, in ascending order of their start offsets. */
  private var sent: List<RangeHighlighter> = emptyList()

  init {
    // Every add or remove re-sorts all highlighters and diffs them against those last sent.
    markupModel.addMarkupModelListener(lifetime.createNestedDisposable(), object : MarkupModelListener {
      override fun afterAdded(highlighter: RangeHighlighter) = sendChanges()
      override fun afterRemoved(highlighter: RangeHighlighter) = sendChanges()
    })
  }

  /** Sends all highlighters again, so that the client's markup is whole after its editor state was sent. */
  fun recoverMarkupState() = synchronized(this) {
    // Reset to the full state just pushed, so later diffs start from it.
    sent = sortedHighlighters()
    session.getEngine().currentChangeScope.pushChange(RdMarkupState(sent.map { it.toModel() }))
  }

  /**
   * Shares the lock with recoverMarkupState, so sent always matches what was last pushed.
   */
  private fun sendChanges() = synchronized(this) {
    val current = sortedHighlighters()
    val (removed, added) = calculateDiff(RangeHighlighterIterator(sent), RangeHighlighterIterator(current))
    sent = current
    // Nothing is pushed when the highlighters equal those last sent.
    if (removed.isNotEmpty() || added.isNotEmpty()) {
      session.getEngine().currentChangeScope.pushChange(RdMarkupChanges(removed.map { it.toModel() }, added.map { it.toModel() }))
    }
  }

  /**
   * sortedBy is stable: highlighters with the same start keep the model's order.
   */
  private fun sortedHighlighters(): List<RangeHighlighter> = markupModel.allHighlighters.sortedBy { it.startOffset }

  /**
   * Highlighters with no keys are sent with an empty key list.
   */
  private fun RangeHighlighter.toModel() = RdHighlighterModel(startOffset, endOffset, textAttributesKeys.orEmpty().map { it.toModel() })
}
