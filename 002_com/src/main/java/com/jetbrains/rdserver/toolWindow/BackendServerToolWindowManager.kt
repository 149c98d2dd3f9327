package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.toolWindowsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.protocolModel
import java.util.concurrent.ConcurrentHashMap

/**
 * The tool windows of one client in a project (a project session service): each tool-window model that the
 * client has becomes a tool window made by the factory registered for its id; showing, hiding and
 * activating one sets the state of its model, which the client follows.
 */
class BackendServerToolWindowManager(private val session: ClientProjectSession) : ToolWindowManagerImpl() {
  private class Registered(val model: BeToolWindow, val toolWindow: BackendToolWindow)

  /**
   * Keyed by model id; registering the same id again replaces the earlier entry.
   */
  private val toolWindows = ConcurrentHashMap<String, Registered>()

  @Volatile
  private var activeId: String? = null

  init {
    // on the UI thread, once this manager is the session's (a tool window asks for it when made); the client's
    // model goes with its session, and a model that the client removes ends its tool window
    ApplicationManager.getApplication().invokeLater {
      // Without a RemoteProjectSessionImpl the view never ends, and neither do the tool windows it
      // makes.
      session.protocolModel.toolWindowsModel.toolWindows.view((session as? RemoteProjectSessionImpl)?.lifetime ?: Lifetime.Eternal) { lifetime, id, model ->
        registerToolWindow(model, findToolWindowFactory(id), lifetime)
      }
    }
  }

  override val toolWindowIds: Array<String> get() = toolWindows.keys.toTypedArray()

  fun registerToolWindow(model: BeToolWindow, factory: ToolWindowFactory?, lifetime: Lifetime): BackendToolWindow {
    val toolWindow = BackendToolWindow(model.id, session, model, factory, lifetime)
    toolWindows[model.id] = Registered(model, toolWindow)
    // Removing the model ends this lifetime and so unregisters the tool window; a direct
    // unregister first makes the later call find nothing and return.
    lifetime.onTermination { unregisterToolWindow(model.id) }
    // Put in the map first, so getToolWindow finds the tool window while it initializes.
    toolWindow.init()
    return toolWindow
  }

  override fun getToolWindow(id: String?): ToolWindow? = id?.let { toolWindows[it]?.toolWindow }

  /** The host's own tool window with this id, if the project has one. */
  fun getHostToolWindow(id: String): ToolWindow? = session.project.getService(ToolWindowManager::class.java)?.getToolWindow(id)

  /**
   * Only the last tool window activated through this manager counts, until it is hidden or
   * unregistered.
   */
  fun isActiveToolWindow(id: String): Boolean = activeId == id

  fun showToolWindow(id: String) {
    val registered = toolWindows[id] ?: return
    registered.toolWindow.createContentIfNeeded()
    // Showing never lowers an active tool window to merely shown.
    if (registered.model.state.valueOrNull != BeToolWindowState.Active) registered.model.state.set(BeToolWindowState.Shown)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    val registered = toolWindows[id] ?: return
    registered.model.state.set(BeToolWindowState.Hidden)
    if (activeId == id) activeId = null
  }

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val registered = toolWindows[id] ?: return
    registered.toolWindow.createContentIfNeeded()
    registered.model.state.set(BeToolWindowState.Active)
    activeId = id
    // Runs right after the state is set, without waiting for the client to follow it.
    runnable?.run()
  }

  fun unregisterToolWindow(id: String) {
    val registered = toolWindows.remove(id) ?: return
    if (activeId == id) activeId = null
    Disposer.dispose(registered.toolWindow.disposable)
  }
}
