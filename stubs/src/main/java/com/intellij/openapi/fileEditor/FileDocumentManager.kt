// Stand-in for the host platform's binding of documents to the files they are loaded from.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

class FileDocumentManager {
  private val files = ConcurrentHashMap<Document, VirtualFile>()

  fun getFile(document: Document): VirtualFile? = files[document]

  fun bind(document: Document, file: VirtualFile) {
    files[document] = file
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
