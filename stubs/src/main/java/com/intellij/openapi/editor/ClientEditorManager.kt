// Stand-in for the host platform's registry of the editors that clients opened: which client an editor belongs to.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.util.Key

object ClientEditorManager {
  private val CLIENT_ID = Key.create<ClientId>("ClientEditorManager.clientId")

  /** The client whose editor this is; null for the host's own editors. */
  @JvmStatic
  fun getClientId(editor: Editor): ClientId? = editor.getUserData(CLIENT_ID)

  @JvmStatic
  fun assignClientId(editor: Editor, clientId: ClientId?) = editor.putUserData(CLIENT_ID, clientId)
}
