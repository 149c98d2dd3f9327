// Stand-in for the host platform's application object and its service lookup.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager
import com.intellij.util.messages.MessageBus
import java.awt.GraphicsEnvironment
import javax.swing.SwingUtilities
import kotlin.system.exitProcess

open class Application : ComponentManager("applicationService"), com.intellij.openapi.util.UserDataHolder by com.intellij.openapi.util.UserDataHolderBase() {
  @Volatile
  var isDisposed: Boolean = false

  override fun accepts(registration: com.intellij.idea.Registration): Boolean = registration["client"] == null

  /** The application's message bus; listeners registered under `applicationListeners` join it. */
  val messageBus: MessageBus = MessageBus(null, "applicationListeners")

  val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()

  /** Runs [runnable] later on the UI thread. */
  fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)

  /** Runs [runnable] later on the UI thread in [state]; the stand-in shows no modal dialogs, so at once in any. */
  fun invokeLater(runnable: Runnable, state: ModalityState) = SwingUtilities.invokeLater(runnable)

  /** Runs [runnable] on the UI thread and waits for it. */
  fun invokeAndWait(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }

  /** Ends the program. */
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    // All three arguments are ignored: no confirmation, no restart, status 0. The platform honours
    // them.
    exitProcess(0)
  }
}

object ApplicationManager {
  private val application: Application = com.intellij.openapi.application.impl.ApplicationImpl()

  @JvmStatic
  fun getApplication(): Application = application
}
