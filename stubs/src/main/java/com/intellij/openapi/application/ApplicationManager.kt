// Stand-in for the host platform's application object and its service lookup.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager

open class Application : ComponentManager("applicationService") {
  override fun accepts(registration: com.intellij.idea.Registration): Boolean = registration["client"] == null

  /** Runs [runnable] later on the UI (event dispatch) thread. */
  fun invokeLater(runnable: Runnable) = javax.swing.SwingUtilities.invokeLater(runnable)
}

object ApplicationManager {
  private val application = Application()

  @JvmStatic
  fun getApplication(): Application = application
}
