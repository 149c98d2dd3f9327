// Stand-in for the protocol's models of backend popups: the popup, where the client places it, and the
// popups that a client has open.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

enum class BeComponentAnchor { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER }

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

data class BePopupRelativePoint(val elementId: UIElementId, val ownerAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

sealed class BePopupPositionContext
data class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()
data class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
class BePopupPositionDataContextContext : BePopupPositionContext()
data class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val editorId: TextControlId) : BePopupPositionContext()
data class BePopupPositionEditorContext(val editorId: TextControlId) : BePopupPositionContext()
class BePopupPositionFocusContext : BePopupPositionContext()
data class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()

class BeAbstractPopup(val content: BeControl, val context: BePopupPositionContext?, val title: String?, val adText: String?) : BeControl() {
  val result = OptProperty<DialogResult>()
  val loaded = Signal<Unit>()
  val resize = Signal<BeControlSize>()
  override fun contentControls(): List<BeControl> = listOf(content)
}

/** The UI-automation model of one client: the popups it shows, by id. */
class UIAutomationModel {
  /**
   * A local ViewableMap in this stub, so its entries reach only this process's listeners; an rd
   * generated model holds an RdMap, kept in step with the client.
   */
  val activePopups = ViewableMap<Int, BeAbstractPopup>()
}

val IProtocol.uiAutomationModel: UIAutomationModel
  get() = getOrCreateExtension(UIAutomationModel::class) { UIAutomationModel() }
