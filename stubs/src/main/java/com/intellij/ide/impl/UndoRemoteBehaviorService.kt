// Stand-in for the host platform's switches of undo for remote clients (both off).
package com.intellij.ide.impl

object UndoRemoteBehaviorService {
  @JvmStatic
  fun debugExperimentalFrontendUndo(): Boolean = false

  @JvmStatic
  fun isBackendFallbackEnabled(): Boolean = false
}
