/*
 * Swing panel that works as a toolbar button, with an icon label, a status label and a host-name
 * label in a row. A property listener copies changes from the backing Presentation into those
 * labels. The wrapped AnAction runs when a left-button press and its release both happen while the
 * pointer is over the panel. Mouse enter, exit, press and release events set two flags, and
 * getPopState turns them into the state that chooses the painted background. Some names come from
 * a companion string table that decodeString decodes lazily.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.Z.R
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

/**
 * place and presentation are passed unchanged into every AnActionEvent this button builds, and
 * presentation is also the source of all label content.
 */
class HostLabelDropdown(
  private val action: AnAction,
  private val place : String,
  private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {
  /**
   * Has no backing field; the value lives in hostLabel, so setting it changes the visible host
   * name at once.
   */
  private var text: String
    get() = hostLabel.getText()
    set(value) {
      hostLabel.setText(value)
    }

  /**
   * Setting goes through updateToolTipText, which acts on the panel itself, while reading returns
   * hostLabel's Swing tooltip.
   */
  private var tooltipText: String?
    get() = hostLabel.getToolTipText()
    set(value) {
      updateToolTipText(value)
    }

  /**
   * Child labels get their own mouse events, so the panel would not see hover or presses over
   * them; this passes each one on to the panel's handler, but only when place equals one decoded
   * place name.
   */
  private fun fixHoveringOnMainToolbar(e: MouseEvent) {
    val expectedPlace: String = decodeString(-995738790 - 11288, 995738790 + 5930, 38110240549992L.toInt())
    if (place != expectedPlace) {
      return
    }
    processMouseEvent(e)
  }

  /**
   * Starts true because init adds hostLabel, so it mirrors whether hostLabel is currently a child.
   */
  private var _shouldShow: Boolean = true;

  /**
   * Adds or removes hostLabel only when the state changes, so two calls with false remove it once
   * and the label is never added twice; while hidden, getBackgroundColor returns null for states
   * that are neither pushed nor popped.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (shouldShow) {
      if (!_shouldShow) {
        this.add(hostLabel)
      }
    } else {
      if (_shouldShow) {
        this.remove(hostLabel)
      }
    }
    _shouldShow = shouldShow
  }

  companion object {
    @JvmStatic var state: IntArray? = null;

    // Per-position XOR mask used when unpacking the string table
    private val UNPACK_MASK = intArrayOf(17, 48, 119, 2, 14, 95, 36)

    // Key chosen by the first character of an entry when decoding it
    private val FIRST_CHAR_KEYS = intArrayOf(
      116, 251, 158, 40, 89, 73, 231, 70, 124, 200,
      159, 178, 7, 59, 33, 189, 3, 211, 137, 55,
      238, 227, 48, 11, 97, 121, 2, 4, 103, 84,
      184, 248, 100, 201, 148, 208, 132, 246, 13, 88,
      50, 113, 63, 105, 141, 23, 94, 133, 254, 93,
      79, 80, 233, 174, 168, 136, 5, 221, 75, 82,
      194, 160, 142, 162, 167, 245, 123, 26, 153, 176,
      91, 96, 120, 74, 39, 66, 188, 209, 98, 240,
      21, 152, 92, 170, 107, 6, 64, 115, 149, 145,
      130, 31, 202, 144, 253, 244, 255, 38, 122, 242,
      101, 210, 25, 112, 22, 65, 250, 249, 41, 1,
      83, 54, 247, 151, 35, 180, 106, 32, 205, 57,
      147, 198, 150, 42, 49, 146, 43, 56, 67, 12,
      110, 212, 102, 58, 185, 161, 60, 72, 173, 46,
      218, 186, 169, 138, 9, 87, 182, 192, 81, 127,
      203, 99, 197, 226, 193, 47, 228, 30, 34, 241,
      239, 61, 171, 229, 213, 172, 196, 14, 126, 134,
      37, 86, 219, 236, 223, 29, 108, 157, 234, 20,
      129, 163, 217, 204, 51, 17, 90, 222, 135, 199,
      68, 235, 179, 78, 69, 230, 140, 139, 118, 16,
      24, 44, 156, 183, 175, 195, 28, 237, 117, 252,
      131, 164, 224, 36, 225, 177, 19, 207, 104, 8,
      114, 76, 206, 109, 187, 232, 214, 71, 243, 191,
      143, 85, 15, 220, 45, 165, 77, 154, 95, 62,
      53, 111, 18, 0, 190, 128, 119, 125, 216, 166,
      10, 27, 52, 155, 215, 181
    )

    /**
     * Both arrays have 15 slots with matching indices: the first holds unpacked but still encoded
     * entries, the second caches their decoded forms.
     */
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Unpacks two blocks in turn: every char of an entry is XORed with the block key XOR the mask
     * at position mod 7. The first entry's length is fixed per block, and each later length is the
     * char right after the previous entry.
     */
    init {
      val unpacked = arrayOfNulls<String>(15)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var segmentLength = 6
      var key = 64
      var secondBlock = false
      var index = -1
      while (true) {
        index++
        val chars = packed.substring(index, index + segmentLength).toCharArray()
        var position = 0
        do {
          chars[position] = (chars[position].code xor (key xor UNPACK_MASK[position % 7])).toChar()
          position++
        } while (position < chars.size)
        unpacked[count++] = String(chars).intern()
        // index now sits on the next length char, and the index++ at the top of the loop steps
        // past it.
        index += segmentLength
        if (index < packedLength) {
          // each further entry is preceded by its length
          segmentLength = packed[index].code
          continue
        }
        if (secondBlock) {
          break
        }
        // the second packed block uses its own key and first entry length
        secondBlock = true
        packed = ""
        packedLength = packed.length
        segmentLength = 11
        key = 119
        index = -1
      }
      encryptedStrings = unpacked
      decodedStrings = arrayOfNulls(15)
    }

    // Lazily decodes an entry of the string table and caches it
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The selector, salt and a constant are XORed and cut to 16 bits to choose the entry; the
      // result is cached and interned, so each entry is decoded once.
      val index = (selector xor salt xor 0xffffa32c.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char picks firstKey, which is subtracted mod 256 from
        // the low byte and the second byte of seed xor salt to give the starting even and odd
        // keys.
        val firstKey = FIRST_CHAR_KEYS[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - firstKey
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - firstKey
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Each key is rotated right by 3 within a byte and mixed with the char just decoded,
            // so every char depends on the earlier ones of the same parity and decoding has to run
            // from the start.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  private val newUiBorders : Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
  /**
   * Each child label does its normal handling first and then hands the event to
   * fixHoveringOnMainToolbar.
   */
  private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  };
  private val hostLabel = object : JLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  };
  private val statusLabel  = object: StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  };

  /**
   * The new UI paints its own rounded hover shape, and otherwise the system ActionButtonLook
   * paints the background.
   */
  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
    } else {
      look.paintBackground(g, this)
    }
  }

  /**
   * In the NORMAL state nothing is painted, and since the panel is not opaque the idle button
   * shows the header behind it.
   */
  private fun paintBackgroundNewUi(g: Graphics) {
    val state = popState
    if (state == ActionButtonComponent.NORMAL) return
    val bounds = Rectangle(size)
    val bg = getBackgroundColor() ?: return
    // Drawing on a copy keeps the antialiasing hints from reaching later painting, and the copy is
    // disposed even if fill throws.
    val clip = g.create() as Graphics2D
    try {
      clip.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      clip.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float

      clip.color = bg
      clip.fill(RoundRectangle2D.Float(bounds.x.toFloat(), bounds.y.toFloat(),
                                       bounds.width.toFloat(), bounds.height.toFloat(), arc, arc))
    }
    finally {
      clip.dispose()
    }
  }

  /**
   * PUSHED or POPPED use a theme named colour that falls back to the foreground colour. Any other
   * state returns null while hostLabel is hidden, and otherwise the header background for that
   * state.
   */
  private fun getBackgroundColor(): Color? {
    val popState: Int = getPopState()
    if (popState == ActionButtonComponent.PUSHED || popState == ActionButtonComponent.POPPED) {
      return JBColor.namedColor(decodeString(-1815581640 + 8627, -1815581640 + 5488, 130989728149196L.toInt()), JBColor.foreground())
    }

    if (!_shouldShow) {
      return null;
    }

    return getHeaderBackgroundColor(this, this.popState)
  }

  /**
   * Returning true makes press and release handling ignore the event, which happens for meta-down
   * events and any button other than button 1.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) {
      return true
    }

    if (e.button != 1) {
      return true
    }

    return false
  }

  /**
   * The event is built before the enabled check. The action runs through
   * performWithActionCallbacks so action listeners are notified, and a toolbar click is recorded
   * only if it reports being performed. After that the enclosing toolbar, if there is one,
   * refreshes its actions asynchronously.
   */
  private fun performAction(e: MouseEvent) {
    val context = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)
    if (!isEnabled()) {
      return
    }

    val result = (event.actionManager as ActionManagerEx).performWithActionCallbacks(action, event) { actionPerformed(event) }
    if (result.isPerformed && event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }
    val tb = ActionToolbar.findToolbarBy(this)
    tb?.updateActionsAsync()
  }

  private var myRollover = false
  private var myMouseDown = false
  private val look = ActionButtonLook.SYSTEM_LOOK

  /**
   * Runs after the label fields above are initialised, which the text setter and the add calls
   * below depend on.
   */
  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)

    isOpaque = false
    border = BorderFactory.createEmptyBorder()
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }
    background = JBColor.PanelBackground
    // Focus is possible only while a screen reader is active, so the SELECTED state can be reached
    // only then.
    isFocusable = ScreenReader.isActive()
    // Makes processMouseEvent receive mouse events even when no mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)


    if (presentation.text != null) {
      text = presentation.text;
    }

    iconLabel.setIcon(presentation.icon)
    // Takes the initial status from the presentation's client property; later changes arrive
    // through the listener below.
    val initUpdate : StatusLabelUpdate? = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?;
    if (initUpdate != null) {
      val (kind, description) = initUpdate
      statusLabel.updateStatus(kind, description)
    }
    //Update UI based on certain event in the backing Presentation
    presentation.addPropertyChangeListener { e ->
      when (e.propertyName) {
        decodeString(902154810 - 39962, -902154810 + 19036, 68293372841216L.toInt()) -> {
          val newText = e.newValue as? String ?: return@addPropertyChangeListener
          text = newText
        }

        decodeString(902154810 - 39961, 902154810 - 28802, 68293372841216L.toInt()) -> {
          tooltipText = e.newValue as? String
        }

        decodeString(902154810 - 39960, -902154810 + 48160, 68293372841216L.toInt()) -> {
          val newIcon =  e.newValue as? Icon ?: return@addPropertyChangeListener
          iconLabel.setIcon(newIcon)
        }

        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
          val statusUpdate : StatusLabelUpdate = e.newValue as? StatusLabelUpdate ?: return@addPropertyChangeListener
          val (kind, description) = statusUpdate
          statusLabel.updateStatus(kind, description)
        }

        else -> return@addPropertyChangeListener
      }
    }

    // Computed once here from the current pop state; later painting in the new UI gets the colour
    // again on every paint.
    background = getBackgroundColor()
    // The order of adding sets the left-to-right order: icon, then status, then host name.
    this.add(iconLabel)
    this.add(statusLabel);
    this.add(hostLabel)

    if (HostLabelDropdown.state != null) {
      var l = R.Z()
      R.Z(++l);
    }
  }

  /**
   * With help tooltips turned off, the plain Swing tooltip is used. Otherwise any earlier
   * HelpTooltip is disposed first so they don't pile up, and none is installed for null or empty
   * text.
   */
  private fun updateToolTipText(@Nls description: String?) {
    if (!UISettings.isIdeHelpTooltipEnabled()) {
      toolTipText = description
      return
    }

    HelpTooltip.dispose(this)
    if (!description.isNullOrEmpty()) {
      HelpTooltip().setDescription(description).installOn(this)
    }
  }

  /**
   * Hides any HelpTooltip on the panel before the wrapped action runs.
   */
  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)

    action.actionPerformed(event)
  }

  /**
   * Consumed events are ignored. Enter and exit update the hover flag even while the panel is
   * disabled. A release runs the action only if the pointer is still over the panel, so a press
   * followed by a drag off does nothing.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) return
    val skipPress = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) return
        if (!isEnabled()) return
        myMouseDown = true
        repaint()
      }

      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) return
        if (!isEnabled()) return
        myMouseDown = false
        if (myRollover) {
          performAction(e)
        }
        repaint()
      }

      MouseEvent.MOUSE_ENTERED      -> {
        myRollover = true
        repaint()
      }

      MouseEvent.MOUSE_EXITED       -> {
        myRollover = false
        repaint()
      }
    }
  }

  /**
   * With the new UI, JPanel's own UI is refreshed; otherwise only the look is updated.
   */
  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
    }
    else {
      look?.updateUI()
    }
  }

  /**
   * Width comes from the BoxLayout of the three labels, and height is fixed at the toolbar's
   * minimum button height.
   */
  override fun getPreferredSize(): Dimension {
    return Dimension(
      super.getPreferredSize().width,
      ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height
    )
  }

  /**
   * Checked in priority order: pressed while hovered gives PUSHED, hovered gives POPPED, focused
   * gives SELECTED, and anything else gives NORMAL. So a disabled, unfocused panel stays NORMAL
   * even while the pointer is over it.
   */
  override fun getPopState(): Int {
    if (myRollover && myMouseDown && isEnabled) {
      return ActionButtonComponent.PUSHED
    } else if (myRollover && isEnabled) {
      return ActionButtonComponent.POPPED
    } else if (isFocusOwner ) {
      return ActionButtonComponent.SELECTED
    }
    return ActionButtonComponent.NORMAL
  }

}
