package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import java.util.concurrent.ConcurrentHashMap

private class BoundFiles {
  val ids = ConcurrentHashMap<VirtualFile, RdFileId>()
}

private val BOUND_FILES = Key.create<BoundFiles>("rdserver.boundFiles")

/**
 * The id under which the client of [session] knows this file, given on the first bind; null for a file that is no longer valid.
 */
fun VirtualFile.bind(session: ClientAppSession): RdFileId? {
  if (!isValid) return null
  val bound = synchronized(session) { session.getUserData(BOUND_FILES) ?: BoundFiles().also { session.putUserData(BOUND_FILES, it) } }
  return synchronized(bound) { bound.ids.getOrPut(this) { RdFileId(bound.ids.size + 1) } }
}
