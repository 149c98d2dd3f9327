/*
 * Builds a binding listener that sends Unit into the producer's channel when a document binds to
 * or unbinds from the given file, and once right away on creation.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.channels.ProducerScope

/**
 * The listener will send on each file document binding change event.
 */
internal suspend fun ProducerScope<Unit>.fileDocumentBindingChanges(virtualFile: VirtualFile) = object : FileDocumentBindingListener {

  override fun fileDocumentBindingChanged(document: Document, oldFile: VirtualFile?, file: VirtualFile?) {
    if (file == virtualFile || oldFile == virtualFile) {
      trySend(Unit)
    }
  }
}.apply {
  // The first send triggers one send of the extras before any event arrives.
  trySend(Unit)
}
