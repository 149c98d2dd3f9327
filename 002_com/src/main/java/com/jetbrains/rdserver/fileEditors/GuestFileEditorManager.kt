package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * The file editors of a remote client in a project (a per-client project service): the composite that the
 * client has selected, and the editor selected in it ([selection]).
 */
class GuestFileEditorManager {
  /**
   * Null while no composite is selected. A new value cancels selection's work for the previous one
   * (transformLatest), so only the latest composite's editor is emitted.
   */
  val selectedComposite = MutableStateFlow<EditorComposite?>(null)

  /** The editor selected in the client's selected composite, with its composite and provider; null while none is. */
  val selection: Flow<SelectionState?> = selectedComposite.transformLatest(SelectionFlatMapLatest())

  companion object {
    // Flags read by the selection flows: plain state, whose defaults let the normal path run.
    @Volatile
    var primary: Boolean = true

    @Volatile
    var secondary: Boolean = false

    fun primaryFlag(): Boolean = primary

    fun secondaryFlag(): Boolean = secondary

    @JvmStatic
    fun getInstance(session: ClientProjectSession): GuestFileEditorManager = session.getService(GuestFileEditorManager::class.java)!!
  }
}
