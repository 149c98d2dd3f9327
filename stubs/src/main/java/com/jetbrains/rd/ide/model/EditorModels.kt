// Stand-in for the protocol's editor state items: a document's text, a caret, an editor's highlighters and
// their changes, a file's extras.
package com.jetbrains.rd.ide.model

data class RdDocumentText(val documentId: RdDocumentId, val text: String) : RdPatchItem()

data class RdCaretState(val textControlId: TextControlId, val offset: Int) : RdPatchItem()

data class RdHighlighterModel(val start: Int, val end: Int, val attributesKeys: List<RdTextAttributesKey>)

data class RdMarkupState(val highlighters: List<RdHighlighterModel>) : RdPatchItem()

/** What a client knows of a file beside its content: whether a document is bound to it. */
data class RdFileExtras(val fileId: RdFileId, val hasDocument: Boolean) : RdPatchItem()

/** The highlighters removed from and added to a markup since it was last sent. */
data class RdMarkupChanges(val removed: List<RdHighlighterModel>, val added: List<RdHighlighterModel>) : RdPatchItem()
