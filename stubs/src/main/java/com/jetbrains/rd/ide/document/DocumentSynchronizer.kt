// Stand-in for the rd platform's document synchronizers: they send a document's text to a client through
// the patch engine.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentText
import com.jetbrains.rd.ide.requests.PatchEngine

interface DocumentSynchronizer {
  val document: Document
}

class PatchEngineDocumentSynchronizer(val documentId: RdDocumentId, override val document: Document, private val engine: PatchEngine) : DocumentSynchronizer {
  /** Sends the whole text as the client's starting state. */
  fun sendInitialTextChange() {
    engine.currentChangeScope.pushChange(RdDocumentText(documentId, document.text))
  }
}
