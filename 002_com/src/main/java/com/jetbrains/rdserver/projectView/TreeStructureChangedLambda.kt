/*
 * On invoke, starts the binding syncing from the stored root.
 */
package com.jetbrains.rdserver.projectView

internal class TreeStructureChangedLambda(
  private val binding: BackendProjectViewPaneBinding,
  private val root: Any?,
) {
  suspend operator fun invoke() {
    // A null root throws NullPointerException here.
    binding.startSyncingSuspending(root!!)
  }
}
