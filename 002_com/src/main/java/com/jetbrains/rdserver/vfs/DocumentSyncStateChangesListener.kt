package com.jetbrains.rdserver.vfs

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends to [producer] on each sync state change of the document of [virtualFile].
 */
internal class DocumentSyncStateChangesListener(private val virtualFile: VirtualFile, private val producer: ProducerScope<Unit>) : BackendDocumentHostListener {
  override fun syncStateChanged(document: Document, file: VirtualFile?) {
    // Changes of other files are ignored, and a null file never matches.
    if (file == virtualFile) {
      // trySend never blocks. If the channel cannot take the signal right now, the signal is
      // dropped.
      producer.trySend(Unit)
    }
  }
}
