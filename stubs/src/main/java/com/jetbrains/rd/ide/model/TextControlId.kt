// Stand-in for the protocol's id of an editor (text control) on the client.
package com.jetbrains.rd.ide.model

data class TextControlId(val id: String, val documentId: RdDocumentId)

/** The protocol's id of a document shared with a client. */
data class RdDocumentId(val id: Int)
