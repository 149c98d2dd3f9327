package com.jetbrains.rdserver.vfs

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.merge

private val logger = Logger.getInstance(BackendVirtualFileExtrasSynchronizer::class.java)


private fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit) {
  scope.launch { collectLatest(action) }
}

/**
 * Keeps what a client knows about a virtual file beside its content (whether a document is bound to it, and
 * whether that document is in sync) up to date: sends it again on every file-document binding change and
 * every document sync state change of the file, the newest change cancelling a send still running.
 */
class BackendVirtualFileExtrasSynchronizer(private val scope: CoroutineScope) {
  fun sync(virtualFile: VirtualFile, sendExtras: suspend (VirtualFile) -> Unit) {
    merge(listen(FileDocumentBindingListener.TOPIC) { fileDocumentBindingChanges(virtualFile) },
          listen(BackendDocumentHostListener.TOPIC) { documentSyncStateChanges(virtualFile) })
      .collectLatestIn(scope) {
        logger.debug { "extras of $virtualFile changed" }
        sendExtras(virtualFile)
      }
  }

  private fun <L : Any> listen(topic: Topic<L>, listener: suspend ProducerScope<Unit>.() -> L): Flow<Unit> = callbackFlow {
    val connection = ApplicationManager.getApplication().messageBus.connect()
    connection.subscribe(topic, listener())
    awaitClose { connection.disconnect() }
  }
}
