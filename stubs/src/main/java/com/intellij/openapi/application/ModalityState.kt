// Stand-in for the host platform's modality state of UI code, and its coroutine context element.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  fun accepts(requested: ModalityState): Boolean = requested === ANY || requested === this

  companion object {
    private val ANY = ModalityState("any")
    private val NON_MODAL = ModalityState("non-modal")

    @JvmStatic
    fun any(): ModalityState = ANY

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL

    /** The modality of the current code: the stand-in shows no modal dialogs, so non-modal. */
    @JvmStatic
    fun current(): ModalityState = NON_MODAL
  }
}

class ModalityStateElement(val modalityState: ModalityState) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)
