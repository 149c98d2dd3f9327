/*
 * Decides which Swing components in a Lux window are shown as backend-rendered controls, then
 * binds them. accept classifies each component; every accepted kind returns ACCEPT_SKIP_SUBTREE,
 * so its children are not classified separately. bind converts an accepted component to a BE model
 * for the adapter's session, turns off local editor painting for the binding lifetime, and reports
 * the component the control is hosted in.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import java.awt.Dialog
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  companion object {
    private val logger: Logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)
  }
  /**
   * Rejects an editor that is forbidden, is a diff editor, sits in a settings-host window, is in a
   * modal window chain, or is nested in a scroll pane; a rejected editor ends up as DO_NOT_ACCEPT
   * in accept.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false
    if (editor.editorKind == EditorKind.DIFF) return false

    val rootPane = (adapter.window as? RootPaneContainer)?.rootPane
    // Comparing with true makes a missing root pane or an unset property count as not a settings
    // host.
    val isSettingsHostWindow = rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    if (isSettingsHostWindow) return false

    if (isWindowOrItsAncestorModal(adapter.window)) return false
    if (isInsideScrollPane(component.editor.component)) return false

    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    // Walks parent links towards the root, so any JScrollPane ancestor is enough to return true.
    return TreeTraverse.pathToRoot(component, Component::getParent).any { it is JScrollPane }
  }

  /**
   * The generic isWellBeControlizable check runs first, so such components are accepted before the
   * type-specific rules are consulted.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is ConsoleViewImpl) {
      if (shouldAcceptComponent(component)) return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is EditorComponentImpl) {
      if (shouldAcceptEditor(component, adapter)) return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is JBCefBrowser.MyPanel) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session
    // Without a session nothing can be converted, so the error is logged and no binding is
    // produced.
    if (session == null) {
      logger.error(message(0) + adapter)
      return null
    }

    // The BE model is tied to lifetime and tracks the component in the Lux conversion context.
    val beControl = component.toBeModel(TrackOptions(clientAppSession = session, conversionContext = BeConversionContext.LUX), lifetime)
    component.suppressPainting(lifetime)
    val hostComponent = component.getHostComponent()
    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(beControl), hostComponent)
  }

  private fun JComponent.suppressPainting(lifetime: Lifetime) {
    // A LanguageConsoleImpl has two editors, so painting is suppressed on both.
    when (this) {
      is EditorComponentImpl -> editor.suppressEditorPainting(lifetime)
      is LanguageConsoleImpl -> {
        (editor as EditorImpl).suppressEditorPainting(lifetime)
        (consoleEditor as EditorImpl).suppressEditorPainting(lifetime)
      }
      is ConsoleViewImpl -> (editor as EditorImpl).suppressEditorPainting(lifetime)
      is JBCefBrowser.MyPanel -> {} // browser panels are accepted without suppressing painting
      else -> logger.warn(message(9) + this)
    }
  }

  private fun EditorImpl.suppressEditorPainting(lifetime: Lifetime) {
    // bracketIfAlive runs the first action only while lifetime is alive and the second when it
    // ends, so painting is restored on unbind.
    lifetime.bracketIfAlive({
                              suppressPainting(true)
                            }, {
                              suppressPainting(false)
                            })
  }

  private fun JComponent.getHostComponent(): JComponent {
    // Editors are hosted by their editor's scroll pane; every other component hosts itself.
    if (this !is EditorComponentImpl) return this

    return editor.scrollPane
  }

  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    // Recurses through owners, so a non-modal window owned by a modal dialog also returns true.
    if (window is Dialog && window.isModal) return true

    val parent = window.owner ?: return false

    return isWindowOrItsAncestorModal(parent)
  }

  /**
   * Looks up log text for the error and warning paths by index.
   */
  private fun message(index: Int): String = encodedStrings[index] ?: ""

  private val encodedStrings = Array(15) { buildString { } }
 }
