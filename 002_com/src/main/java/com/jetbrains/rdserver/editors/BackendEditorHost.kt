package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.RdCaretState
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap

/**
 * The editors a client has open, by the id the client knows them under, each with the synchronizer that
 * sends its state.
 */
class BackendEditorHost(private val session: ClientAppSession) {
  private val synchronizers = ConcurrentHashMap<TextControlId, BackendEditorSynchronizer>()

  /** Shares [editor] with the client under [id]. */
  fun bind(id: TextControlId, editor: Editor): BackendEditorSynchronizer {
    // The id goes on the editor first, so getTextControlId finds it; binding the editor again
    // overwrites it.
    editor.putUserData(TEXT_CONTROL_ID, id)
    // Binding an id again replaces its synchronizer in the map.
    return BackendEditorSynchronizer(session, id, editor).also { synchronizers[id] = it }
  }

  /**
   * Null for an id never bound.
   */
  fun tryGetSynchronizer(id: TextControlId): BackendEditorSynchronizer? = synchronizers[id]

  companion object {
    private val TEXT_CONTROL_ID = Key.create<TextControlId>("rdserver.textControlId")

    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)!!

    /** The id of [editor] on the client it is shared with, if it is shared. */
    @JvmStatic
    fun getTextControlId(editor: Editor): TextControlId? = editor.getUserData(TEXT_CONTROL_ID)
  }
}

/**
 * Sends the state of one editor to its client.
 */
class BackendEditorSynchronizer(private val session: ClientAppSession, val id: TextControlId, val editor: Editor) {
  /** Sends the caret position as the client's starting state. */
  fun sendInitialCaretState() {
    // Only the caret offset is sent, within the engine's current change scope.
    session.getEngine().currentChangeScope.pushChange(RdCaretState(id, editor.caretModel.offset))
  }
}
