package com.jetbrains.rdserver.document

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The documents shared with a client, by the id the client knows them under, each with the synchronizer
 * that sends its changes.
 */
class BackendDocumentHost(private val session: ClientAppSession) {
  private val synchronizers = ConcurrentHashMap<RdDocumentId, DocumentSynchronizer>()
  /**
   * Ids start at 1 and are never reused by this host.
   */
  private val nextId = AtomicInteger()

  /** Shares [document] with the client. */
  fun bind(document: Document): RdDocumentId = RdDocumentId(nextId.incrementAndGet()).also {
    // Each call takes a new id, even for a document already bound, so one document can have
    // several ids and synchronizers.
    synchronizers[it] = PatchEngineDocumentSynchronizer(it, document, session.getEngine())
  }

  /**
   * Null for an id this host never gave out.
   */
  fun getSynchronizer(documentId: RdDocumentId): DocumentSynchronizer? = synchronizers[documentId]

  companion object {
    // Control-flow flag: plain state, whose default lets the normal path run.
    @Volatile
    var flag: Boolean = false

    fun isFlagSet(): Boolean = flag

    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.getService(BackendDocumentHost::class.java)!!

    /** Tells the listeners that the client's copy of [document] got in or out of sync with it. */
    fun syncStateChanged(document: Document, file: VirtualFile?) {
      // The publisher is application-wide: listeners of every session hear it, on the calling
      // thread, before this returns.
      ApplicationManager.getApplication().messageBus.syncPublisher(BackendDocumentHostListener.TOPIC).syncStateChanged(document, file)
    }
  }
}

/** The synchronizer of the document with this id on the client of [session], if it is shared. */
fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? = BackendDocumentHost.getInstance(session).getSynchronizer(this)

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
