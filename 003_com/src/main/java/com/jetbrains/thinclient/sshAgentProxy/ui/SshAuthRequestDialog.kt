/*
 * Builds the dialog that asks whether an SSH agent request from a local process may go ahead, and
 * how. The constructor builds a layout-DSL form whose radio group, key-path field and combo box
 * are bound to `AuthDialogState`, plus a collapsible text area showing the requester's command
 * line or process tree. A single `commandLineVisible` property drives both the toggle link's text
 * and the text area's visibility. Callers must invoke `applyChangesToState` to copy the form's
 * values into the state. Every user-visible string goes through `decryptString` and then the
 * message bundle.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bind
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.Window
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {
  /**
   * Shared toggle that starts collapsed. The link flips it, and two `afterChange` listeners react:
   * one relabels the link, the other shows or hides the command-line pane and resizes the window.
   */
  private val commandLineVisible: AtomicProperty<Boolean> = AtomicProperty(false)
  /**
   * The inner DSL panel, kept separate from the wrapping `JPanel` because only it carries the
   * bindings that `apply()` writes back to `authDialogState`.
   */
  private val dialogPanel: DialogPanel

  init {
    // The pair gives the outer `BorderLayout` container for display and the DSL panel for applying
    // bindings.
    val (panel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    this.dialogPanel = dialogPanel
    setCenterPanel(panel)

    // `96803569122573L.toInt()` keeps only the low 32 bits of the Long, and that value is what
    // `decryptString` receives as its key.
    addCancelAction().apply { text = PlatformFrontendSplitBundle.message(decryptString(-698774676, 698751458, 96803569122573L.toInt())) }
    addOkAction().apply { text = PlatformFrontendSplitBundle.message(decryptString(-698774677, -698768267, 96803569122573L.toInt())) }
    setTitle(PlatformFrontendSplitBundle.message(decryptString(-698774678, 698755706, 96803569122573L.toInt())))
  }

  /**
   * Copies the radio selection, key path and access type from the widgets into `authDialogState`.
   * Until this is called, edits live only in the UI.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
  ): Pair<JPanel, DialogPanel> {
    val panel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decryptString(567603286, 567602092, 26036659340857L.toInt())))
      }
      panel {
        // A zero vertical gap packs the two label rows that follow close together.
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(1646056840, -1646065662, 92450817106917L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(-981550312, 981538120, 140642017512810L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }
      // The empty-titled group binds its selection to `connectionParams.forwardingType`. Each
      // radio button writes its own `ForwardingType` value when chosen.
      buttonsGroup("") {
        row {
          radioButton(PlatformFrontendSplitBundle.message(decryptString(1810359028, -1810357414, 62132807259267L.toInt())), ForwardingType.LocalAgent).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decryptString(-536454577, -536453432, 30923228081209L.toInt()))
          }
        }

        row {
          val keyPathRadioButton = radioButton(PlatformFrontendSplitBundle.message(decryptString(1426935495, 1426921025, 70159717726398L.toInt())), ForwardingType.SpecifiedKey).gap(RightGap.SMALL)
          textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decryptString(1426935488, 1426925105, 70159717726398L.toInt())))
            .align(AlignX.FILL)
            .onChanged { keyPathRadioButton.selected(true) }
            .validationOnApply { field ->
              if (authDialogState.connectionParams.forwardingType != ForwardingType.SpecifiedKey) {
                null
              }
              else {
                val keyPath = field.text
                validateKeyPathInput(
                  keyPath,
                  authDialogState.connectionParams.autodetectedKeyPath,
                )
              }
            }
            .bindText(authDialogState.connectionParams::keyPath)
            .also {
              // `KeyPathSyncAction` is constructed off the UI thread, on the IO dispatcher of the
              // supplied scope, with the state and the bound field cell.
              coroutineScope.launch(Dispatchers.IO) {
                KeyPathSyncAction(authDialogState, it)
              }
            }
        }
      }.bind(authDialogState.connectionParams::forwardingType)

      row(PlatformFrontendSplitBundle.message(decryptString(-635980877, 635964645, 79632352642547L.toInt()))) {
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::provideAccessType.toNullableProperty())
      }.topGap(TopGap.SMALL)

      row {
        // The label is read from `linkText` at build time and again after every toggle, so it
        // always matches the current visibility.
        link(linkText) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          commandLineVisible.afterChange {
            text = linkText
          }
        }
      }
    }

    val resultPanel = JPanel(BorderLayout())
    resultPanel.add(panel, decryptString(-724300692, -724294922, 98955322210824L.toInt()))

    // With no process tree, the full command line is shown with word wrapping. With a tree,
    // wrapping is off so each line keeps its layout, and horizontal scrolling is allowed instead.
    val useHtmlForProcessTree = requesterProcess.processTree == null
    val commandLineText = requesterProcess.processTree ?: requesterProcess.fullCommandLine

    val commandLineTextComponent = JTextArea(commandLineText).apply {
      lineWrap = useHtmlForProcessTree
      wrapStyleWord = useHtmlForProcessTree
      // Five rows set the preferred height of the pane when it is expanded.
      rows = 5
      isEditable = false
    }

    val commandLinePanel = ScrollPaneFactory.createScrollPane(commandLineTextComponent, true)

    commandLinePanel.apply {
      isVisible = commandLineVisible.get()

      commandLineVisible.afterChange { visible ->
        val parent: Window? = SwingUtilities.windowForComponent(this)
        // Resizing happens only once the dialog window exists and is on screen. Before that, the
        // initial `isVisible` set above decides the layout.
        if (parent != null && parent.isShowing) {
          this.isVisible = visible
          this.revalidate()
          parent.revalidate()
          val preferredSize = parent.preferredSize
          // Width is kept and height is fitted to the new preferred size, so the window grows when
          // the pane opens and shrinks when it closes.
          parent.setSize(parent.width, preferredSize.height)
        }
      }

      horizontalScrollBarPolicy =
        if (useHtmlForProcessTree) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
        else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
      verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    }

    resultPanel.add(commandLinePanel, decryptString(-724300702, 724274108, 98955322210824L.toInt()))
    // Only the 450-pixel minimum width matters here. The height passed is -1.
    resultPanel.minimumSize = Dimension(450, -1)
    return resultPanel to panel
  }


  /**
   * Returns null when input is acceptable. For example, an empty field with an auto-detected path
   * that exists passes. An empty field with no auto-detected path fails. A non-empty path passes
   * only if the file exists, whatever was auto-detected.
   */
  private fun validateKeyPathInput(keyPath: String, autoDetectedKeyPath: String?): ValidationInfo? {
    val pathToValidate = keyPath
    if (keyPath.isEmpty() && autoDetectedKeyPath != null) {
      val pathToAutoDetectIsCorrect = Files.exists(Path.of(autoDetectedKeyPath))
      if (pathToAutoDetectIsCorrect) return null
    }

    val isValid = pathToValidate.isNotEmpty() && Files.exists(Path.of(pathToValidate))
    return if (isValid) {
      null
    }
    else {
      ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(1590637984, -1590639379, 28399914386377L.toInt())))
    }
  }

  /**
   * Computed on every access rather than stored, so the `afterChange` listener picks up the label
   * that matches the new state.
   */
  private val linkText: @NlsContexts.LinkLabel String
    get() = when (commandLineVisible.get()) {
      true -> {
        PlatformFrontendSplitBundle.message(decryptString(1086114048, -1086124717, 78075001634684L.toInt()))
      }
      false -> {
        PlatformFrontendSplitBundle.message(decryptString(1086114049, 1086111752, 78075001634684L.toInt()))
      }
    }

  private companion object {
    /**
     * Built once when the class is initialised. Slots are filled in blob order, and the running
     * `count` gives each segment its array index.
     */
    private val encryptedStrings: Array<String?> = buildEncryptedStrings()
    /**
     * Cache that `decryptString` fills lazily. A null slot means that entry has not been decoded
     * yet.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(35)

    // Splits the embedded blobs into length-prefixed segments and removes their outer XOR layer.
    private fun buildEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(35)
      var count = 0
      for ((blob, firstLength, blobKey) in listOf(Triple("", 14, 94), Triple("", 11, 9))) {
        var offset = 0
        var length = firstLength
        // The first segment's length comes from the triple. Each later segment's length is read
        // from the single char just before it, and that char is skipped. The loop stops once the
        // offset reaches the end of the blob.
        while (true) {
          val chars = blob.substring(offset, offset + length).toCharArray()
          for (position in chars.indices) {
            // The XOR key cycles every seven chars and combines the blob key with the
            // position-dependent mask.
            chars[position] = (chars[position].code xor (blobKey xor segmentMask(position % 7))).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= blob.length) break
          length = blob[offset].code
          offset++
        }
      }
      return strings
    }

    /**
     * Called only with `position % 7`, so inputs run from 0 to 6, and the `else` branch serves
     * position 6.
     */
    private fun segmentMask(position: Int): Int = when (position) {
      0 -> 34
      1 -> 103
      2 -> 113
      3 -> 57
      4 -> 36
      5 -> 84
      else -> 123
    }

    /**
     * Maps the low byte of a string's first char to the offset subtracted from both starting masks
     * in `decryptString`.
     */
    private fun cipherShift(value: Int): Int = when (value) {
      0 -> 11; 1 -> 158; 2 -> 255; 3 -> 72; 4 -> 119; 5 -> 227; 6 -> 192; 7 -> 109
      8 -> 32; 9 -> 39; 10 -> 95; 11 -> 145; 12 -> 249; 13 -> 194; 14 -> 106; 15 -> 189
      16 -> 159; 17 -> 96; 18 -> 99; 19 -> 29; 20 -> 231; 21 -> 114; 22 -> 23; 23 -> 16
      24 -> 132; 25 -> 124; 26 -> 85; 27 -> 253; 28 -> 75; 29 -> 242; 30 -> 239; 31 -> 128
      32 -> 248; 33 -> 137; 34 -> 129; 35 -> 175; 36 -> 116; 37 -> 47; 38 -> 105; 39 -> 79
      40 -> 24; 41 -> 206; 42 -> 81; 43 -> 162; 44 -> 4; 45 -> 152; 46 -> 77; 47 -> 191
      48 -> 120; 49 -> 156; 50 -> 0; 51 -> 182; 52 -> 56; 53 -> 12; 54 -> 195; 55 -> 142
      56 -> 19; 57 -> 218; 58 -> 252; 59 -> 250; 60 -> 211; 61 -> 122; 62 -> 30; 63 -> 40
      64 -> 123; 65 -> 244; 66 -> 143; 67 -> 84; 68 -> 80; 69 -> 139; 70 -> 100; 71 -> 111
      72 -> 149; 73 -> 86; 74 -> 92; 75 -> 5; 76 -> 153; 77 -> 62; 78 -> 144; 79 -> 213
      80 -> 212; 81 -> 13; 82 -> 197; 83 -> 254; 84 -> 74; 85 -> 8; 86 -> 221; 87 -> 87
      88 -> 76; 89 -> 41; 90 -> 71; 91 -> 169; 92 -> 94; 93 -> 240; 94 -> 101; 95 -> 150
      96 -> 7; 97 -> 226; 98 -> 9; 99 -> 202; 100 -> 245; 101 -> 121; 102 -> 1; 103 -> 140
      104 -> 46; 105 -> 201; 106 -> 54; 107 -> 209; 108 -> 228; 109 -> 188; 110 -> 233; 111 -> 49
      112 -> 223; 113 -> 42; 114 -> 186; 115 -> 25; 116 -> 82; 117 -> 246; 118 -> 168; 119 -> 26
      120 -> 141; 121 -> 136; 122 -> 83; 123 -> 203; 124 -> 90; 125 -> 193; 126 -> 34; 127 -> 63
      128 -> 21; 129 -> 66; 130 -> 28; 131 -> 35; 132 -> 127; 133 -> 241; 134 -> 78; 135 -> 148
      136 -> 214; 137 -> 38; 138 -> 6; 139 -> 247; 140 -> 31; 141 -> 237; 142 -> 161; 143 -> 33
      144 -> 53; 145 -> 196; 146 -> 108; 147 -> 17; 148 -> 70; 149 -> 205; 150 -> 135; 151 -> 165
      152 -> 67; 153 -> 48; 154 -> 68; 155 -> 238; 156 -> 93; 157 -> 198; 158 -> 64; 159 -> 251
      160 -> 2; 161 -> 219; 162 -> 15; 163 -> 138; 164 -> 89; 165 -> 133; 166 -> 55; 167 -> 181
      168 -> 207; 169 -> 3; 170 -> 58; 171 -> 160; 172 -> 163; 173 -> 190; 174 -> 199; 175 -> 234
      176 -> 210; 177 -> 174; 178 -> 155; 179 -> 170; 180 -> 104; 181 -> 215; 182 -> 130; 183 -> 131
      184 -> 88; 185 -> 180; 186 -> 164; 187 -> 91; 188 -> 224; 189 -> 134; 190 -> 126; 191 -> 229
      192 -> 178; 193 -> 112; 194 -> 115; 195 -> 147; 196 -> 154; 197 -> 59; 198 -> 232; 199 -> 235
      200 -> 230; 201 -> 43; 202 -> 157; 203 -> 18; 204 -> 184; 205 -> 146; 206 -> 151; 207 -> 10
      208 -> 22; 209 -> 187; 210 -> 200; 211 -> 102; 212 -> 173; 213 -> 73; 214 -> 51; 215 -> 176
      216 -> 236; 217 -> 107; 218 -> 61; 219 -> 204; 220 -> 167; 221 -> 98; 222 -> 177; 223 -> 125
      224 -> 185; 225 -> 37; 226 -> 65; 227 -> 110; 228 -> 220; 229 -> 14; 230 -> 243; 231 -> 69
      232 -> 118; 233 -> 208; 234 -> 225; 235 -> 113; 236 -> 179; 237 -> 103; 238 -> 117; 239 -> 172
      240 -> 183; 241 -> 45; 242 -> 216; 243 -> 27; 244 -> 57; 245 -> 97; 246 -> 50; 247 -> 217
      248 -> 36; 249 -> 171; 250 -> 222; 251 -> 44; 252 -> 52; 253 -> 20; 254 -> 60; else -> 166
    }

    // Resolves an encoded string constant, decoding it on first use and caching the result.
    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The cache slot comes from XORing the id with the key and a fixed constant, keeping the low
      // 16 bits.
      val index = (id xor key xor 0x3662) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = cipherShift(chars[0].code and 0xff)
        val mixed = salt xor key
        // Both masks are taken modulo 256. For example, a low byte of 5 with a shift of 10 gives
        // -5, which becomes 251.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions use independent running masks. After each char is decoded, its
        // mask is rotated right by 3 bits within a byte and XORed with the decoded char. For
        // example, a mask of 9 rotates to 33 before the XOR. Chars therefore must be processed in
        // order.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interning lets repeated lookups and equal strings share one instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
