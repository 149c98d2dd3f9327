// Stand-in for the host platform's listener of document saving.
package com.intellij.openapi.fileEditor

import com.intellij.util.messages.Topic

interface FileDocumentManagerListener {
  fun beforeAllDocumentsSaving() {}

  companion object {
    @JvmField
    val TOPIC: Topic<FileDocumentManagerListener> = Topic(FileDocumentManagerListener::class.java)
  }
}
