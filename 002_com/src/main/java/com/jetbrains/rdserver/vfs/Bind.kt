package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileExtras
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap

/**
 * Per-session state, created on the first bind in that session.
 */
private class BoundFiles(session: ClientAppSession) {
  val ids = ConcurrentHashMap<VirtualFile, RdFileId>()
  val extras = BackendVirtualFileExtrasSynchronizer(BackendPatchEngineHost.getInstance(session).scope)
}

private val BOUND_FILES = Key.create<BoundFiles>("rdserver.boundFiles")

/**
 * The id under which the client of [session] knows this file, given on the first bind; null for a file that is no longer valid.
 * From the first bind on, the client is sent the file's extras, and again whenever they may have changed.
 */
fun VirtualFile.bind(session: ClientAppSession): RdFileId? {
  if (!isValid) return null
  // The lock on the session makes the check and the put one step, so two threads never create two
  // BoundFiles for a session.
  val bound = synchronized(session) { session.getUserData(BOUND_FILES) ?: BoundFiles(session).also { session.putUserData(BOUND_FILES, it) } }
  var isNew = false
  // Under the lock, ids follow the order of first binds: 1, 2, 3. Without it, two new files could
  // both read the same size and get the same id.
  val id = synchronized(bound) { bound.ids.getOrPut(this) { isNew = true; RdFileId(bound.ids.size + 1) } }
  // Only the first bind of a file starts syncing its extras, so each file is synced once per
  // session.
  if (isNew) bound.extras.sync(this) { file ->
    session.getEngine().currentChangeScope.pushChange(RdFileExtras(id, FileDocumentManager.getInstance().getCachedDocument(file) != null))
  }
  return id
}
