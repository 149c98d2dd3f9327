package com.jetbrains.rdserver.projectView

/**
 * Holds a suspending action and, when run, only invokes it.
 */
private class RunFromSwingContextBlock(private val action: suspend () -> Unit) {
  suspend fun run() {
    action()
  }
}
