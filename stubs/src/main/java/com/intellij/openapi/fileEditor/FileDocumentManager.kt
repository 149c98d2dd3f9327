// Stand-in for the host platform's binding of documents to the files they are loaded from; a change of
// binding is published to FileDocumentBindingListener.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

class FileDocumentManager {
  private val files = ConcurrentHashMap<Document, VirtualFile>()

  fun getFile(document: Document): VirtualFile? = files[document]

  fun getCachedDocument(file: VirtualFile): Document? = files.entries.firstOrNull { it.value == file }?.key

  fun bind(document: Document, file: VirtualFile) {
    val old = files.put(document, file)
    if (old != file) ApplicationManager.getApplication().messageBus.syncPublisher(FileDocumentBindingListener.TOPIC).fileDocumentBindingChanged(document, old, file)
  }

  /** Writes every changed document to its file: the stand-in's documents are never changed, so none is written. */
  fun saveAllDocuments() {
  }

  companion object {
    private val instance = FileDocumentManager()

    @JvmStatic
    fun getInstance(): FileDocumentManager = instance
  }
}
