package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.fileEditorsModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.core.protocolModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The file editors opened for a client in a project, by the id the client knows them under; the editor
 * selected for the client ([GuestFileEditorManager.selection]) is sent to it by that id.
 */
class BackendFileEditorHost(private val session: ClientProjectSession) : LifetimedService() {
  private val editors = ConcurrentHashMap<String, FileEditor>()
  /**
   * The inverse of editors: both maps change together in bind and on disposal.
   */
  private val ids = ConcurrentHashMap<FileEditor, String>()
  private val nextId = AtomicInteger()

  init {
    serviceLifetime.launch {
      GuestFileEditorManager.getInstance(session).selection.collect { state ->
        session.protocolModel.fileEditorsModel.selectedEditor.set(state?.let { ids[it.editorWithProvider.fileEditor] ?: bind(it.editorWithProvider.fileEditor) })
      }
    }
  }

  /** Gives [editor] an id for the client. */
  fun bind(editor: FileEditor): String = "fileEditor#${nextId.incrementAndGet()}".also { id ->
    editors[id] = editor; ids[editor] = id
    // remove(editor, id) drops the entry only if it still maps to this id, in case the editor was
    // bound again under a newer one.
    Disposer.tryRegister(editor, Disposable { editors.remove(id); ids.remove(editor, id) })
  }

  fun getEditor(fileEditorId: String): FileEditor? = editors[fileEditorId]

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = session.getService(BackendFileEditorHost::class.java)!!
  }
}
