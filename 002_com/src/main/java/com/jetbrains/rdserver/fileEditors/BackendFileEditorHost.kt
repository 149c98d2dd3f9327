package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The file editors opened for a client in a project, by the id the client knows them under.
 */
class BackendFileEditorHost {
  private val editors = ConcurrentHashMap<String, FileEditor>()
  private val nextId = AtomicInteger()

  /** Gives [editor] an id for the client. */
  fun bind(editor: FileEditor): String = "fileEditor#${nextId.incrementAndGet()}".also { editors[it] = editor }

  fun getEditor(fileEditorId: String): FileEditor? = editors[fileEditorId]

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = session.getService(BackendFileEditorHost::class.java)!!
  }
}
