package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.PopupAnchor
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.UIAutomationModel
import com.jetbrains.rd.ide.model.uiAutomationModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rdserver.core.protocol
import java.awt.Window
import javax.swing.JWindow
import javax.swing.SwingUtilities

/** Session service: the client's UI-automation model, with the backend popups it shows. */
class BackendPopupModelHost(private val session: ClientAppSession) {
  val uiModel: UIAutomationModel get() = session.protocol.uiAutomationModel

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.getService(BackendPopupModelHost::class.java)!!
  }
}

/** The host-side window of a popup that a controller shows: focus in the popup is focus in it, and disposing it closes the popup. */
class BackendPopupWindow(owner: Window?) : JWindow(owner)

/** Told when a popup that keeps its Swing behaviour (a reflected one) is shown to a client. */
interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}

/** Runs [action] on the UI thread once [key] is removed from the map, unless [lifetime] ends first. */
internal fun <K : Any, V : Any> ViewableMap<K, V>.adviseRemoveItem(lifetime: Lifetime, key: K, modalityState: ModalityState, action: () -> Unit) {
  // A nested lifetime lets the subscription end after the first matching removal without ending
  // the caller's lifetime.
  val nested = lifetime.createNested()
  change.advise(nested) { event ->
    if (event.key != key || event.newValue != null) return@advise
    // Terminated before the action runs, so the action runs at most once even if the key is added
    // and removed again.
    nested.terminate()
    // On the UI thread the action runs at once. Otherwise it is queued with modalityState so that
    // it still runs while matching modal dialogs are open.
    if (SwingUtilities.isEventDispatchThread()) action() else ApplicationManager.getApplication().invokeLater(action, modalityState)
  }
}

/**
 * The when is exhaustive, so a new PopupAnchor value does not compile until it is mapped here.
 */
internal fun PopupAnchor.toBeComponentAnchor(): BeComponentAnchor = when (this) {
  PopupAnchor.TOP_LEFT -> BeComponentAnchor.TOP_LEFT
  PopupAnchor.TOP_RIGHT -> BeComponentAnchor.TOP_RIGHT
  PopupAnchor.BOTTOM_LEFT -> BeComponentAnchor.BOTTOM_LEFT
  PopupAnchor.BOTTOM_RIGHT -> BeComponentAnchor.BOTTOM_RIGHT
  PopupAnchor.CENTER -> BeComponentAnchor.CENTER
}
