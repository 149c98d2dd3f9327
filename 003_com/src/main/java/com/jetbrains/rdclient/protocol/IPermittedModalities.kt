/*
 * Holds a growing set of modality states under which protocol messages may be processed: it starts
 * with the non-modal state, callers add whatever modality is current, and checks only test
 * membership.
 */
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.components.service
import com.intellij.util.application
import java.util.concurrent.CopyOnWriteArraySet

/** The modalities under which the front end processes the host's protocol messages (modal dialogs block others). */
interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  fun isPermitted(modality: ModalityState): Boolean

  companion object {
    @JvmStatic
    fun getInstance(): IPermittedModalities = application.service()
  }
}

class PermittedModalities : IPermittedModalities {
  private val permitted = CopyOnWriteArraySet<ModalityState>(listOf(ModalityState.nonModal()))

  override fun allowPumpProtocolUnderCurrentModality() {
    // No member removes a state, and adding one twice leaves the set as it was.
    permitted += ModalityState.current()
  }

  override fun isPermitted(modality: ModalityState): Boolean = modality in permitted
}
