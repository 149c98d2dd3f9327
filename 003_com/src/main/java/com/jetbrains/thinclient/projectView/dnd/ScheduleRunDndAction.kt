/*
 * Sends a drag-and-drop action to the host within the pane binding's lifetime. Once the host
 * answers, it redraws the pane's tree from the root.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.rd.util.lifetime.coroutineScope
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import kotlinx.coroutines.launch

/** Runs [action] on the pane's host, then shows the pane's tree again. */
internal fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  val binding = pane.binding
  binding.lifetime.coroutineScope.launch {
    // Suspends until the host finishes. If the binding's lifetime ends first, the launched
    // coroutine is cancelled and the redraw never runs.
    binding.model.dndAction.startSuspending(binding.lifetime, action)
    pane.model.runOrInvokeLater { pane.updateFromRoot() }
  }
}
