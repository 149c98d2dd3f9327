/*
 * Handles drags that start in the thin-client project view. A drag may start when anything is
 * selected, and it carries the names and ids of the selected project-view nodes. When such a drag
 * is dropped unsuccessfully and outside the IDE window, it asks the backend to copy those items to
 * the client file system. For drags that carry local files, the display name is built from bundle
 * messages whose keys come from the companion's encoded string table.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

internal class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
  /**
   * Any selected object allows a drag to start, even one that is not a ThinClientProjectViewNode,
   * so startDragging may still return null afterwards.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.getSelectedUserObjects().any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    // Only ThinClientProjectViewNode items can be dragged.
    val selection = pane.getSelectedUserObjects()
    val items: List<ThinClientProjectViewNode> = selection.filterIsInstance<ThinClientProjectViewNode>()
    if (items.isEmpty()) return null

    // The name comes only from the first node, while ids come from every node with a non-null id.
    // For example, with three nodes where one lacks an id, the bean carries two ids and the first
    // node's name, even if that node is the one without an id.
    val name = items.first().name
    val ids = items.mapNotNull { it.id }
    if (ids.any()) {
      return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids))
    }
    return null
  }

  override fun getName(bean: DnDDragStartBean): String? {
    when (val obj = bean.attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> return obj.name
      is ThinClientDndAttachedObject.LocalFiles -> {
        return getCopiedFileName(obj)
      }
      else -> return null
    }
  }

  /**
   * Nothing happens unless both events are present and the drop did not succeed.
   */
  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null || dropEvent == null) return
    if (dropEvent.dropSuccess) return

    val attachedObject = dragEvent.attachedObject
    if (attachedObject is ThinClientDndAttachedObject.ProjectViewItems) {
      // The Swing calls below need the EDT, so the work is launched there on the pane binding's
      // coroutine scope.
      pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
        // Check that drop is outside IDE window
        val mousePosition = dropEvent.location ?: return@launch
        val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
        // The screen point is converted in place to root-pane coordinates, so contains() then
        // tests whether the drop landed inside the window.
        SwingUtilities.convertPointFromScreen(mousePosition, rootPane)
        if (rootPane.contains(mousePosition)) return@launch

        val action = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch
        // The backend request is sent from Dispatchers.Default rather than from the EDT.
        withContext(Dispatchers.Default) {
          scheduleRunDndActionOnBackend(action, pane)
        }
      }
    }
  }

  private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    // The request always copies, and it uses no ordering.
    return DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)
  }

  /**
   * An unsupported flavor, a failed read or a result that is not a List gives null, which selects
   * the first message.
   */
  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
    val filesTransferable = data.filesTransferable
    val flavor: DataFlavor = DataFlavor.javaFileListFlavor
    val files = if (filesTransferable != null && filesTransferable.isDataFlavorSupported(flavor)) {
      try {
        filesTransferable.getTransferData(flavor) as? List<File>
      }
      catch (_: UnsupportedFlavorException) {
        null
      }
      catch (_: IOException) {
        null
      }
    }
    else {
      null
    }

    val bundle = PlatformFrontendSplitBundle
    val key = 108270961103950L.toInt()
    if (files.isNullOrEmpty()) {
      return bundle.message(decodeString(869445422, -869435330, key))
    }
    // The second message receives the first file's name and the number of remaining files. For
    // example, three files give the first name and 2.
    return bundle.message(decodeString(869445409, -869445180, key), files.first().name, files.size - 1)
  }

  private companion object {
    /**
     * These keys are cycled by character position modulo 7 while the chunks are decoded in init.
     */
    private val CHUNK_KEYS = intArrayOf(120, 65, 76, 64, 102, 80, 48)

    /**
     * This table is indexed by the low byte of an entry's first character and gives the starting
     * offset for both decode states.
     */
    private val DECODE = intArrayOf(
      58, 138, 0, 228, 213, 212, 133, 142, 144, 28,
      67, 7, 215, 24, 190, 109, 65, 181, 136, 239,
      145, 122, 96, 233, 162, 86, 232, 14, 23, 27,
      168, 203, 8, 25, 74, 94, 180, 191, 47, 34,
      92, 88, 124, 115, 185, 202, 80, 97, 1, 55,
      241, 57, 53, 230, 48, 130, 131, 68, 85, 3,
      186, 146, 210, 42, 49, 139, 135, 71, 143, 150,
      184, 148, 36, 79, 147, 154, 19, 240, 119, 75,
      101, 129, 110, 234, 61, 159, 103, 231, 52, 62,
      5, 220, 251, 44, 4, 244, 69, 176, 87, 246,
      227, 238, 30, 102, 226, 171, 56, 222, 72, 50,
      64, 132, 243, 207, 46, 63, 157, 105, 32, 223,
      189, 37, 60, 224, 100, 108, 77, 111, 20, 165,
      141, 221, 91, 252, 152, 254, 236, 255, 2, 158,
      245, 16, 247, 183, 39, 22, 12, 153, 82, 59,
      10, 216, 99, 40, 214, 95, 128, 155, 172, 196,
      29, 118, 199, 26, 201, 31, 54, 6, 73, 104,
      167, 43, 174, 107, 179, 90, 175, 209, 51, 237,
      204, 81, 83, 225, 121, 106, 195, 163, 126, 173,
      45, 219, 197, 242, 194, 17, 140, 9, 116, 170,
      84, 149, 217, 235, 11, 112, 200, 193, 123, 98,
      117, 93, 249, 187, 253, 229, 211, 156, 248, 250,
      114, 169, 160, 166, 188, 113, 151, 70, 161, 206,
      137, 125, 164, 208, 127, 205, 89, 198, 13, 35,
      218, 134, 33, 41, 21, 182, 120, 66, 18, 192,
      15, 177, 76, 178, 38, 78,
    )

    /**
     * Both arrays have 10 slots, so every index computed by decodeString must fall in 0..9.
     */
    private val decodedStrings: Array<String?>
    private val decodedStringCache: Array<String?>

    init {
      // The table is stored as length-prefixed chunks in two literals, each with its own key.
      val strings = arrayOfNulls<String>(10)
      var count = 0
      var source = ""
      var length = source.length
      var chunkLength = 4
      var pos = -1
      var chunkKey = 117
      var secondPass = false
      while (true) {
        // The character after each chunk holds the next chunk's length. Incrementing pos here
        // skips that prefix, and the first chunk's length comes from chunkLength instead.
        pos++
        val chars = source.substring(pos, pos + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the chunk key combined with a cycling entry of
          // CHUNK_KEYS.
          chars[j] = (chars[j].code xor (chunkKey xor CHUNK_KEYS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < length) {
          chunkLength = source[pos].code
          continue
        }
        // The loop reads the first literal, switches to the second one with a new key and starting
        // length, and stops once that one is exhausted.
        if (secondPass) break
        source = ""
        length = source.length
        chunkLength = 41
        pos = -1
        chunkKey = 43
        secondPass = true
      }
      decodedStrings = strings
      decodedStringCache = arrayOfNulls(10)
    }

    // Resolves an entry of the encoded string table; results are cached.
    private fun `decodeString`(
      `s`: Int,
      `seed`: Int,
      `key`: Int,
    ): String {
      // The slot index comes from s, key and a constant, masked to 16 bits. Results are cached per
      // slot.
      val `idx` = ((`s` xor `key` xor (-17561)) and 0xFFFF)
      if (`decodedStringCache`[`idx`] == null) {
        val `chars` = `decodedStrings`[`idx`]!!.toCharArray()
        val `initialState` = `DECODE`[`chars`[0].code and 0xFF]
        val `mixed` = `seed` xor `key`
        // The two states are seeded from the low and high bytes of seed xor key, minus the table
        // offset, and wrapped into 0..255.
        var `state1` = (`mixed` and 0xFF) - `initialState`
        if (`state1` < 0) `state1` += 256
        var `state2` = ((`mixed` and 0xFFFF) ushr 8) - `initialState`
        if (`state2` < 0) `state2` += 256
        for (`i` in `chars`.indices) {
          val `c` = `chars`[`i`]
          // Even positions use state1 and odd positions use state2. After each character, its
          // state is rotated left by 5 within a byte and XORed with the decoded character. As a
          // result, each output character depends on the earlier decoded characters of the same
          // parity.
          if (`i` % 2 == 0) {
            `chars`[`i`] = (`c`.code xor `state1`).toChar()
            `state1` = (((`state1` shl 5) or (`state1` ushr 3)) xor `chars`[`i`].code) and 0xFF
          }
          else {
            `chars`[`i`] = (`c`.code xor `state2`).toChar()
            `state2` = (((`state2` shl 5) or (`state2` ushr 3)) xor `chars`[`i`].code) and 0xFF
          }
        }
        // The result is interned and cached, so later calls return the same instance without
        // decoding again.
        `decodedStringCache`[`idx`] = `String`(`chars`).intern()
      }
      return `decodedStringCache`[`idx`]!!
    }
  }
}
