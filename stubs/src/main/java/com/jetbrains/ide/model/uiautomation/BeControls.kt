// Stand-in for the protocol's UI-automation models: the controls that the client draws for backend UI.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.ide.model.RdRichText
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

enum class ControlVisibility { Visible, Hidden, Collapsed }
enum class DialogResult { OK, CANCEL, CLOSE }
@Suppress("EnumEntryName")
enum class ValidationStates { validationPassed, validationWarning, validationError }
enum class ValidationStyle { Border, InnerBorder }
enum class BeScrollSettings { AUTOSCROLL_TO_SELECTION }

data class UIElementId(val id: String)
data class ValidationResult(val state: ValidationStates)
data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

open class BeControlSize
object BeControlSizeDefault : BeControlSize()
data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()

open class BeBorder
class BeEmptyBorder : BeBorder()
class BeTitledBorder(val title: String, val indent: Int, val margin: BeMargin) : BeBorder()

open class BeControl : com.jetbrains.rd.framework.base.RdBindableBase() {
  val visible = Property(ControlVisibility.Visible)
  val enabled = Property(true)
  val focusable = Property(true)
  val tooltip = Property<String?>(null)
  val controlId = Property("")
  val dataId = OptProperty<Int>()

  /** The controls inside this one. */
  open fun contentControls(): List<BeControl> = emptyList()
}

abstract class BeAbstractText : BeControl() {
  val shortcutIndex = Property(-1)
}

class BeLabel(val multiline: Boolean) : BeAbstractText() {
  val text = Property("")
}

class BeRichText : BeAbstractText() {
  val text = Property(RdRichText("", null))
}

open class BeControlWithValidationOnProperty : BeControl() {
  val validationResult = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle = Property(ValidationStyle.Border)
}

class BeTextBox : BeControlWithValidationOnProperty() {
  val text = Property("")
}

class BeComboBox : BeControlWithValidationOnProperty() {
  val items = ViewableList<BeControl>()
  val selectedItem = OptProperty<BeControl>()
  override fun contentControls(): List<BeControl> = items.toList()
}

class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values = ViewableList<BeControl>()
  val selectedIndex = Property(-1)
  override fun contentControls(): List<BeControl> = listOf(editor) + values
}

class BeTreeGridConfiguration {
  val autoScroll = OptProperty<BeScrollSettings>()
}

open class BeTreeGridLine(val content: BeControl? = null) : BeControl() {
  val children = ViewableList<BeTreeGridLine>()
  val isSelected = Property(false)
  override fun contentControls(): List<BeControl> = listOfNotNull(content) + children
}

class BeTreeGrid : BeControl() {
  val fakeRoot = BeTreeGridLine()
  val configuration = BeTreeGridConfiguration()
  override fun contentControls(): List<BeControl> = listOf(fakeRoot)
}

enum class BeToolWindowState { Hidden, Shown, Active }
enum class BeToolWindowPosition { Left, Right, Bottom }

class BeToolWindow(val id: String, val position: BeToolWindowPosition, val canCloseContents: Boolean, val sideTool: Boolean) : BeControl() {
  val title = BeLabel(false)
  val state = OptProperty<BeToolWindowState>()
}
/** A row or column of controls. */
class BeGrid(val horizontal: Boolean) : BeControl() {
  val items = ViewableList<BeControl>()
  override fun contentControls(): List<BeControl> = items.toList()
}

/** A link: opens [url] when it has one, else fires [clicked]. */
class BeLink(val text: String, val url: String?) : BeControl() {
  val clicked = com.jetbrains.rd.util.reactive.Signal<Unit>()
}

class BeIcon : BeControl() {
  val icon = Property<javax.swing.Icon?>(null)
}

/** A control set off by a margin. */
class BeMarginedControl(val content: BeControl, val margin: BeMargin) : BeControl() {
  override fun contentControls(): List<BeControl> = listOf(content)
}

/** A component that goes to the client named by [clientId] as drawn. */
class BeDirectTransferComponent(val clientId: String) : BeControl()
