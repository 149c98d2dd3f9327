package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import java.awt.Component
import java.awt.Dimension
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.Icon
import javax.swing.JComponent

/** A popup's title text. */
class BePopupTitle(val text: String)

/** The title's icons while the popup is active and while it is not. */
class BePopupTitleIcon(val regular: Icon?, val inactive: Icon?)

/** How a backend popup is shown to the client of [session]: what the popup builders and the popup set, read when its model is made. */
class BePopupSettings(val session: ClientAppSession) {
  val popupListeners: MutableList<JBPopupListener?> = CopyOnWriteArrayList()
  var title: BePopupTitle? = null
  var titleIcon = BePopupTitleIcon(null, null)
  var adText: String? = null
  var modal = false
  val isModal: Boolean get() = modal
  var requestFocus = true
  var focusable = true
  var minimumSize: Dimension? = null
  var size: Dimension? = null
  var speedSearchAlwaysShown = false
  var speedSearchEmptyText: String? = null
  var cancelOnClickOutside = true
  var cancelOnOtherWindowOpen = false
  var cancelOnWindowDeactivation = true
  var cancelKeyEnabled = true
  var cancelCallback: Computable<Boolean?>? = null
  var resizable = false
  var movable = false
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation = false
  var footer: JComponent? = null
  var pinCallback: Processor<in JBPopup?>? = null
  var rightToolbarComponent: ActiveComponent? = null
  var leftToolbarComponent: Component? = null
  var context: BePopupPositionContext? = null
  var owner: Component? = null

  /** Whether the client closed the popup with OK. */
  var ok = false

  fun setTitle(title: String) {
    this.title = BePopupTitle(title)
  }

  /** The popup's model for the client, with the content's controls; the client's result is kept, and its removing the popup closes it. */
  @Suppress("UNUSED_PARAMETER")
  fun getBeModel(lifetime: Lifetime, popup: BackendBeAbstractPopup, contentProvider: BePopupContentProvider): BeAbstractPopup {
    val model = BeAbstractPopup(contentProvider.createContent(lifetime, this), context, title?.text, adText)
    model.result.advise(lifetime) { result ->
      ok = result == DialogResult.OK
      contentProvider.onResult(result)
    }
    return model
  }
}
