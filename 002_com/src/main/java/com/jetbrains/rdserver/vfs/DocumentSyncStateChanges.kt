package com.jetbrains.rdserver.vfs

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * The listener will send on each document sync state change event.
 */
internal suspend fun ProducerScope<Unit>.documentSyncStateChanges(virtualFile: VirtualFile): BackendDocumentHostListener =
  DocumentSyncStateChangesListener(virtualFile, this)
