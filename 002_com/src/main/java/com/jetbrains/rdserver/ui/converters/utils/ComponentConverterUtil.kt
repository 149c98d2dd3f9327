/*
 * Converts the state of Swing components into settings on Be model controls: visibility, enabled
 * and focus flags, tooltip, margins or titled borders taken from component borders, size
 * constraints, and text with mnemonic handling. A BeConversionContext decides whether borders and
 * size constraints are copied at all. Other helpers read an identifier back from a control, send a
 * synthetic left click to a component through the IDE event queue, and test whether a component
 * sits in a modal or settings-host window. Some text prefixes and client-property keys come from a
 * string table that is decoded on first use and cached per slot.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.center
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.border.Border
import javax.swing.plaf.UIResource
import org.jetbrains.annotations.Nls

object ComponentConverterUtil {
  // Encoded string table and the cache of its decoded entries
  private val encodedStrings: Array<String?>
  /**
   * Holds one cached entry per slot; decodeString fills a slot on its first request and reuses it
   * afterwards, and a slot outside 0..19 throws ArrayIndexOutOfBoundsException.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(20)

  init {
    val chunks = arrayOfNulls<String>(20)
    var count = 0
    var data = ""
    var length = data.length
    var chunkLength = 6
    var key = 115
    var pos = -1
    var secondPart = false
    while (true) {
      pos++
      chunks[count++] = decodeChunk(data.substring(pos, pos + chunkLength), key)
      pos += chunkLength
      if (pos < length) {
        chunkLength = data[pos].code
        continue
      }
      if (secondPart) break
      secondPart = true
      data = ""
      length = data.length
      chunkLength = 33
      key = 40
      pos = -1
    }
    encodedStrings = chunks
  }

  /**
   * Copies four basic states from the component; invisibleState is passed through to
   * getControlVisibility, so the caller picks what a non-visible component maps to.
   */
  fun BeControl.initDefaultProperties(
    component: JComponent,
    invisibleState: ControlVisibility = ControlVisibility.Hidden
  ) {
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  /**
   * Reads only the component's own isVisible flag, not whether its ancestors are showing; a
   * non-visible component maps to invisibleState, which is Hidden by default.
   */
  fun Component.getControlVisibility(
    invisibleState: ControlVisibility = ControlVisibility.Hidden
  ): ControlVisibility {
    return when {
      isVisible -> ControlVisibility.Visible
      else -> invisibleState
    }
  }

  /**
   * Negative insets count as non-empty, because only all-zero sides match.
   */
  fun Insets.isEmpty(): Boolean = left == 0 && top == 0 && right == 0 && bottom == 0

  /**
   * All-zero insets leave the control unchanged instead of adding an empty margin; JBInsets have
   * each side passed through BeUtil.descale, while plain Insets are used as given.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) {
      return this
    }
    val margin: BeMargin = if (insets is JBInsets) {
      BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right), BeUtil.descale(insets.bottom))
    }
    else {
      BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    }
    // Resolves to the DSL overload that takes a BeMargin, not to this function, because the
    // argument type differs.
    return this.withMargin(margin)
  }

  /**
   * Unlike withMargin(Insets), no side is descaled here, even when the receiver is a JBInsets.
   */
  fun Insets.toBeMargin(): BeMargin = BeMarginsBuilder.margin(left, top, right, bottom)

  fun String.toBeLabel(): BeLabel = BeLabel(false).apply { text.set(this@toBeLabel) }

  /**
   * Checks run in order: excluded components and a null border leave the control unchanged, an
   * IdeaTitledBorder becomes a BeTitledBorder, and any other border becomes a margin from
   * getBorderInsets(component).
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) return this
    val border: Border = component.border ?: return this
    return if (border is IdeaTitledBorder) {
      withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
    }
    else if (border is NamedBorder) {
      // Status bar widget borders, both the plain and the icon variant, are matched by name and
      // dropped; any other named border falls through to a margin.
      if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName()) this
      else if (border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) this
      else withMargin(border.getBorderInsets(component))
    }
    else withMargin(border.getBorderInsets(component))
  }

  /**
   * True means the border is skipped. The branch order matters: a hidden JTree in TREE_GRID
   * context takes the JTree branch and returns false.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean =
    when (this) {
      is ActionToolbar -> true
      is EditorComponentImpl -> true
      is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
      else -> !isVisible && conversionContext == BeConversionContext.TREE_GRID
    }

  /**
   * Only the POPUP and TREE_GRID contexts copy size constraints.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
    return when (this) {
      BeConversionContext.POPUP, BeConversionContext.TREE_GRID -> true
      else -> false
    }
  }

  /**
   * Each of preferred, maximum and minimum size is copied only when it was explicitly set and both
   * dimensions are positive, so a preferred size of 300x0 is skipped entirely. Every with* call
   * returns the control that the next step builds on.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (!conversionContext.shouldConvertSizeConstraints()) return this

    var control = this
    if (component.isPreferredSizeSet && isNotEmptySize(component.preferredSize)) {
      control = control.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && isNotEmptySize(component.maximumSize)) {
      control = control.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && isNotEmptySize(component.minimumSize)) {
      control = control.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return control
  }

  private fun isNotEmptySize(dimension: Dimension): Boolean = dimension.width > 0 && dimension.height > 0

  /**
   * processMnemonic runs before the type check, so it turns a null text into an empty string and
   * sets shortcutIndex even for subclasses that neither branch handles. Rich text gets a
   * foreground only when the color did not come from a UIResource.
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?,
                                          currentForeground: Color? = null,
                                          mnemonicIndex: Int = -1) {
    var text = text
    text = processMnemonic(text, mnemonicIndex)
    when (this) {
      is BeRichText -> this.text.set(text.toRichText(currentForeground.getCustomForeground()))
      is BeLabel -> this.text.set(text)
    }
  }

  /**
   * A non-negative mnemonicIndex is trusted and the text is left as it is; a negative one makes
   * UIUtil find the display mnemonic in the text and then strip the marker from it.
   */
  private fun BeAbstractText.processMnemonic(@Nls text: String?,
                                             mnemonicIndex: Int): String {
    var text1: String = text ?: ""
    // Text with this prefix is returned unchanged and gets no shortcut index
    if (text1.startsWith(decodeString(-1392225540 + 30315, -1392225540 + 43624, 55554009771029L.toInt()), ignoreCase = true)) {
      return text1
    }
    var actualMnemonicIndex = mnemonicIndex
    if (mnemonicIndex < 0) actualMnemonicIndex = UIUtil.getDisplayMnemonicIndex(text1)
    // This has to run after the index lookup, because removing the marker first would leave
    // nothing for getDisplayMnemonicIndex to find.
    if (mnemonicIndex < 0) text1 = UIUtil.removeMnemonic(text1)

    shortcutIndex.set(actualMnemonicIndex)
    return text1
  }

  /**
   * Colors that come from the look and feel (UIResource) map to null, so only explicitly set
   * foregrounds reach the rich text.
   */
  internal fun Color?.getCustomForeground(): Color? {
    return when (this) {
      is UIResource -> null
      else -> this
    }
  }

  /**
   * A non-empty controlId wins; otherwise the string form of dataId is used, and the result is an
   * empty string when neither is set.
   */
  internal fun BeControl.getControlOrDataId(): String {
    val controlId = this.controlId.value
    if (controlId.isNotEmpty()) {
      return controlId.toString()
    }

    val uniqueId = dataId.valueOrNull
    return uniqueId?.toString() ?: ""
  }

  /**
   * Clicks the center of bounds, or the point (0,0) when bounds is null; the event goes through
   * IdeEventQueue, so it passes through the IDE's event dispatching rather than being handed to
   * the component directly.
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    val point = bounds?.center ?: Point()

    val syntheticEvent = ClickListener.SyntheticClickEvent(this, System.nanoTime(), 1024, point.x, point.y, clickCount, false, MouseEvent.BUTTON1)

    IdeEventQueue.getInstance().dispatchEvent(syntheticEvent)
  }

  /**
   * Returns false for a null component or one with no window ancestor. Otherwise it returns true
   * when the window or any of its owners is modal, when its root pane's settings-host property is
   * exactly true, or when the second key is present with any non-null value.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) return false
    val window = SwingUtilities.getWindowAncestor(component) ?: return false
    return isWindowOrItsAncestorModal(window) ||
           (window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true ||
           (window as? RootPaneContainer)?.rootPane?.getClientProperty(decodeString(1849266630 + 16279, -1849266630 - 11681, 68081375884333L.toInt())) != null
  }

  /**
   * Walks up the owner chain and stops at the first window without an owner. For example, a
   * non-modal frame owned by a modal dialog yields true.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    return if (window is Dialog && window.isModal) {
      true
    }
    else {
      val owner = window.owner
      if (owner != null) isWindowOrItsAncestorModal(owner) else false
    }
  }

  /**
   * XORs each character with key xor a mask that repeats every seven positions, so position 7
   * reuses the mask of position 0; the result is interned.
   */
  private fun decodeChunk(chunk: String, key: Int): String {
    val chars = chunk.toCharArray()
    for (j in chars.indices) {
      val mask = when (j % 7) {
        0 -> 1
        1 -> 106
        2 -> 71
        3 -> 26
        4 -> 62
        5 -> 24
        else -> 22
      }
      chars[j] = (chars[j].code xor (key xor mask)).toChar()
    }
    return String(chars).intern()
  }

  // Looks up an entry of the string table and decodes it on first use
  private fun decodeString(index: Int, seed: Int, salt: Int): String {
    // The low 16 bits of the mixed arguments select the slot, which must fall within the 20-entry
    // tables.
    val slot = (index xor salt xor 0x6562) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character selects the shift that both starting keys
      // subtract.
      val shift = charShift(chars[0].code and 0xff)
      val mixed = seed xor salt
      // Subtracting the shift can go below zero; adding 256 keeps each key within 0..255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions each keep their own rolling key, which is rotated and mixed with
      // the character just decoded, so each output depends on every earlier character of the same
      // parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Each slot is decoded only once; later calls return this cached interned string.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }

  /**
   * Maps each index from 0 to 254 to a byte value and anything else to 145; decodeString always
   * passes a value masked to 0..255.
   */
  private fun charShift(index: Int): Int = when (index) {
    0 -> 133; 1 -> 59; 2 -> 147; 3 -> 234; 4 -> 79; 5 -> 63; 6 -> 249; 7 -> 89
    8 -> 200; 9 -> 105; 10 -> 80; 11 -> 194; 12 -> 2; 13 -> 146; 14 -> 206; 15 -> 25
    16 -> 204; 17 -> 57; 18 -> 143; 19 -> 35; 20 -> 216; 21 -> 30; 22 -> 247; 23 -> 68
    24 -> 188; 25 -> 211; 26 -> 231; 27 -> 46; 28 -> 20; 29 -> 235; 30 -> 237; 31 -> 250
    32 -> 190; 33 -> 125; 34 -> 111; 35 -> 19; 36 -> 122; 37 -> 73; 38 -> 18; 39 -> 217
    40 -> 65; 41 -> 255; 42 -> 9; 43 -> 36; 44 -> 97; 45 -> 181; 46 -> 128; 47 -> 45
    48 -> 27; 49 -> 183; 50 -> 195; 51 -> 70; 52 -> 52; 53 -> 66; 54 -> 178; 55 -> 230
    56 -> 48; 57 -> 228; 58 -> 6; 59 -> 171; 60 -> 113; 61 -> 54; 62 -> 62; 63 -> 107
    64 -> 182; 65 -> 17; 66 -> 239; 67 -> 95; 68 -> 248; 69 -> 110; 70 -> 227; 71 -> 161
    72 -> 210; 73 -> 112; 74 -> 226; 75 -> 124; 76 -> 196; 77 -> 172; 78 -> 13; 79 -> 102
    80 -> 162; 81 -> 38; 82 -> 186; 83 -> 167; 84 -> 78; 85 -> 117; 86 -> 251; 87 -> 33
    88 -> 28; 89 -> 103; 90 -> 24; 91 -> 49; 92 -> 10; 93 -> 64; 94 -> 42; 95 -> 180
    96 -> 148; 97 -> 192; 98 -> 37; 99 -> 232; 100 -> 99; 101 -> 0; 102 -> 160; 103 -> 23
    104 -> 191; 105 -> 96; 106 -> 134; 107 -> 221; 108 -> 225; 109 -> 164; 110 -> 215; 111 -> 75
    112 -> 140; 113 -> 168; 114 -> 16; 115 -> 138; 116 -> 109; 117 -> 56; 118 -> 126; 119 -> 92
    120 -> 153; 121 -> 34; 122 -> 154; 123 -> 218; 124 -> 93; 125 -> 123; 126 -> 214; 127 -> 86
    128 -> 158; 129 -> 53; 130 -> 5; 131 -> 224; 132 -> 185; 133 -> 252; 134 -> 141; 135 -> 254
    136 -> 50; 137 -> 149; 138 -> 223; 139 -> 115; 140 -> 71; 141 -> 129; 142 -> 229; 143 -> 8
    144 -> 233; 145 -> 136; 146 -> 135; 147 -> 72; 148 -> 7; 149 -> 220; 150 -> 159; 151 -> 32
    152 -> 15; 153 -> 155; 154 -> 243; 155 -> 47; 156 -> 14; 157 -> 184; 158 -> 151; 159 -> 157
    160 -> 212; 161 -> 152; 162 -> 150; 163 -> 11; 164 -> 22; 165 -> 242; 166 -> 253; 167 -> 90
    168 -> 41; 169 -> 165; 170 -> 12; 171 -> 187; 172 -> 44; 173 -> 144; 174 -> 163; 175 -> 142
    176 -> 82; 177 -> 1; 178 -> 76; 179 -> 170; 180 -> 81; 181 -> 219; 182 -> 201; 183 -> 120
    184 -> 31; 185 -> 84; 186 -> 132; 187 -> 205; 188 -> 177; 189 -> 91; 190 -> 51; 191 -> 4
    192 -> 130; 193 -> 193; 194 -> 118; 195 -> 69; 196 -> 43; 197 -> 100; 198 -> 238; 199 -> 173
    200 -> 208; 201 -> 58; 202 -> 179; 203 -> 222; 204 -> 108; 205 -> 176; 206 -> 198; 207 -> 169
    208 -> 55; 209 -> 94; 210 -> 104; 211 -> 114; 212 -> 202; 213 -> 244; 214 -> 174; 215 -> 88
    216 -> 203; 217 -> 29; 218 -> 3; 219 -> 39; 220 -> 101; 221 -> 87; 222 -> 207; 223 -> 166
    224 -> 106; 225 -> 246; 226 -> 60; 227 -> 240; 228 -> 131; 229 -> 189; 230 -> 74; 231 -> 61
    232 -> 121; 233 -> 245; 234 -> 119; 235 -> 83; 236 -> 26; 237 -> 241; 238 -> 175; 239 -> 213
    240 -> 127; 241 -> 21; 242 -> 199; 243 -> 137; 244 -> 139; 245 -> 98; 246 -> 209; 247 -> 197
    248 -> 67; 249 -> 40; 250 -> 156; 251 -> 116; 252 -> 85; 253 -> 77; 254 -> 236
    else -> 145
  }
}
