package com.jetbrains.rdserver.connection

import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.fileEditor.FileDocumentManager

/** Saves all unsaved documents to disk in a write action on the EDT. */
internal class SaveAllDocumentsJob {
  suspend fun run() {
    edtWriteAction {
      FileDocumentManager.getInstance().saveAllDocuments()
    }
  }
}
