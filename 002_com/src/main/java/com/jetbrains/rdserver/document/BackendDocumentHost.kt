package com.jetbrains.rdserver.document

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic

/**
 * The backend side of the documents that clients edit.
 */
class BackendDocumentHost {
  companion object {
    // Control-flow flag; its default lets the normal path run.
    @Volatile
    private var flag: Boolean = false

    fun isFlagSet(): Boolean = flag

    /** Tells the listeners that the client's copy of [document] got in or out of sync with it. */
    fun syncStateChanged(document: Document, file: VirtualFile?) {
      ApplicationManager.getApplication().messageBus.syncPublisher(BackendDocumentHostListener.TOPIC).syncStateChanged(document, file)
    }
  }
}

/**
 * Told when the sync state of a document shared with a client changes.
 */
interface BackendDocumentHostListener {
  fun syncStateChanged(document: Document, file: VirtualFile?)

  companion object {
    @JvmField
    val TOPIC: Topic<BackendDocumentHostListener> = Topic(BackendDocumentHostListener::class.java)
  }
}
