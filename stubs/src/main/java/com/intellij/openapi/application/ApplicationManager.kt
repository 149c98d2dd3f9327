// Stand-in for the host platform's application object and its service lookup.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager
import com.intellij.util.messages.MessageBus

open class Application : ComponentManager("applicationService") {
  val messageBus: MessageBus = MessageBus()

  @Volatile
  var isDisposed: Boolean = false

  /** Runs [runnable] later on the UI thread. */
  fun invokeLater(runnable: Runnable) = javax.swing.SwingUtilities.invokeLater(runnable)

  override fun accepts(registration: com.intellij.idea.Registration): Boolean = registration["client"] == null
}

object ApplicationManager {
  private val application = Application()

  @JvmStatic
  fun getApplication(): Application = application
}
