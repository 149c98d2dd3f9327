package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

/**
 * Converts [NewItemSimplePopupPanel] into:

 verticalGrid
  row
    control // text box
  row
    control // tree grid

 - Enter in the text box and double click on the tree grid run the apply action.
 - Up/Down in the text box move the selection among the tree grid lines.
 - With fewer than two tree grid lines only the text box (or a label) is shown.
*/
class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel,
                       trackOptions: TrackOptions,
                       lifetime: Lifetime): BeControl {

    // Collects the BeControl descendants of the models converted from every nested JComponent.
    val descendants = TreeTraverse.descendantsDfs(component as JComponent) { it.childComponents }.map { it.toBeModelDescendants(trackOptions, lifetime) }.flatten()

    val textBox = descendants.filterIsInstance<BeTextBox>().firstOrNull()?.also {
      it.validationStyle?.set(ValidationStyle.InnerBorder)
    }

    val treeGrid = descendants.filterIsInstance<BeTreeGrid>().firstOrNull()

    // Enter in the text box runs the apply action.
    val textBoxBehaviorWrapper = textBox
      ?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) { component.applyAction.consume(null) }

    // Without at least two lines the tree grid is not shown.
    if (treeGrid == null || treeGrid.fakeRoot.children.isEmpty() || treeGrid.fakeRoot.children.size == 1) return textBoxBehaviorWrapper ?: label(
      SplitBackendBundle.message(decodeString(-1170717240 - -31431, 1170717240 - 30460, 15978449041715L.toInt())))

    if (textBoxBehaviorWrapper == null) return treeGrid

    // Up/Down in the text box move the tree grid selection, wrapping around at the ends.
    treeGrid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
    val lines = treeGrid.descendantsOfType(BeTreeGridLine::class.java).toList()
    val upBehaviorWrapper = textBoxBehaviorWrapper.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
      lines.indexOfFirst { it.isSelected.value }
        .takeIf { it >= 0 }
        ?.let { selected ->
          lines[selected].isSelected.value = false
          lines[selected.takeIf { it != 0 }?.minus(1) ?: (lines.size - 1)].isSelected.value = true
        }
    }
    val downBehaviorWrapper = upBehaviorWrapper.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
      val selected = lines.indexOfFirst { it.isSelected.value }.takeIf { it >= 0 } ?: return@withCustomShortcut
      lines[selected].isSelected.value = false
      lines[selected.takeIf { it != lines.size - 1 }?.plus(1) ?: 0].isSelected.value = true
    }
    val listBehaviorWrapper = treeGrid.withDoubleClick(lifetime) { component.applyAction.consume(null) }

    return verticalGrid { buildVerticalGrid(downBehaviorWrapper, listBehaviorWrapper, this) }
  }

  companion object {
    // Mixed with each blob's seed while decoding the string table
    private val CHUNK_KEY = intArrayOf(5, 54, 75, 19, 39, 93, 91)

    // Maps the first encoded char of an entry to its decoding shift
    private val SHIFT_TABLE = intArrayOf(
      209, 221, 24, 134, 197, 125, 14, 155, 110, 6, 208, 249, 39, 69, 114, 184,
      147, 121, 31, 243, 61, 211, 107, 60, 225, 84, 137, 96, 139, 214, 160, 159,
      55, 248, 240, 10, 106, 0, 223, 68, 203, 35, 117, 8, 196, 165, 166, 232,
      122, 9, 251, 186, 116, 169, 201, 45, 143, 207, 145, 90, 12, 222, 130, 63,
      95, 128, 177, 129, 98, 151, 41, 89, 138, 66, 83, 27, 227, 250, 230, 179,
      244, 85, 57, 235, 13, 97, 132, 234, 56, 238, 50, 99, 2, 43, 237, 140,
      190, 67, 105, 49, 233, 1, 54, 20, 156, 5, 198, 164, 218, 88, 185, 26,
      146, 47, 32, 94, 78, 18, 23, 148, 113, 3, 22, 202, 115, 236, 224, 34,
      53, 242, 80, 103, 216, 168, 253, 133, 245, 195, 241, 126, 120, 48, 17, 173,
      52, 183, 255, 150, 161, 187, 44, 144, 228, 46, 189, 205, 176, 19, 149, 199,
      172, 51, 40, 131, 58, 104, 175, 65, 77, 42, 74, 210, 21, 231, 200, 108,
      102, 152, 111, 81, 25, 246, 212, 86, 62, 178, 71, 247, 64, 76, 192, 37,
      127, 91, 217, 4, 204, 100, 181, 109, 70, 135, 123, 174, 153, 101, 188, 158,
      118, 239, 219, 229, 206, 141, 193, 194, 171, 33, 213, 112, 162, 30, 124, 93,
      252, 11, 73, 92, 16, 220, 15, 36, 154, 7, 75, 29, 28, 38, 157, 167,
      170, 226, 215, 59, 87, 180, 254, 191, 79, 72, 136, 142, 182, 82, 163, 119)

    private val encodedStrings: Array<String?> = decodeTable()
    private val decodedStrings = arrayOfNulls<String>(11)

    // Each blob holds chunks; every chunk after the first is prefixed by its length
    private fun decodeTable(): Array<String?> {
      val table = arrayOfNulls<String>(11)
      var count = 0
      for ((blob, seed, firstLength) in listOf(Triple("", 55, 9), Triple("", 77, 2))) {
        var offset = 0
        var chunkLength = firstLength
        while (true) {
          val chars = blob.substring(offset, offset + chunkLength).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (seed xor CHUNK_KEY[i % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= blob.length) break
          chunkLength = blob[offset].code
          offset++
        }
      }
      return table
    }

    private fun decodeString(slotKey: Int, charKey: Int, seed: Int): String {
      val slot = (slotKey xor seed xor 0xffffb9b8.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = charKey xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }

    // Direct children that are JComponents
    private val JComponent.childComponents: Sequence<JComponent>
      get() {
        return components.mapNotNull { it as? JComponent }.asSequence()
      }

    /**
     * Returns all BeControl descendants of the model converted from this component.
     */
    private fun JComponent.toBeModelDescendants(trackOptions: TrackOptions, lifetime: Lifetime): Sequence<BeControl> = toBeModel(trackOptions, lifetime).descendants()

    /**
     * Puts the text box and the tree grid into separate rows.
     */
    private fun buildVerticalGrid(textBoxBehaviorWrapper: BeControl,
                                  listBehaviorWrapper: BeControl,
                                  verticalGrid: VerticalGridBuilder) {
      verticalGrid.row { textBoxBehaviorWrapper }
      verticalGrid.row { listBehaviorWrapper }
    }
  }
}
