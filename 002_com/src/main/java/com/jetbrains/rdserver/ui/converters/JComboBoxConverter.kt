/*
 * Converts a Swing JComboBox into a BeControl model, choosing a BeComboBox for non-editable boxes
 * and a BeEditorComboBox for editable ones. In both, each model element is shown through the box's
 * own cell renderer, and selections made on the model side are written back to the Swing
 * selectedIndex between the optional before/after hooks in TrackOptions. convert then applies the
 * enabled state, default property tracking, a client property that sets validation, and an
 * optional empty border. A companion table decodes the property names and values on first use.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        // Both branches are cast to BeControlWithValidationOnProperty so that the enabled and
        // validationResult settings below apply the same way to either kind of box.
        val res = if (!component.isEditable) {
            getNonEditable(component, lifetime, trackOptions) as BeControlWithValidationOnProperty
        } else {
            getEditable(component, lifetime, trackOptions) as BeControlWithValidationOnProperty
        }
        res.enabled.set(component.isEnabled)
        ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, res, lifetime)
        // The when has no else branch, so any property value other than the two matched strings or
        // null leaves the current validation result unchanged.
        ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decryptString(-2064090360 + 32855, 2064090360 - 29079, 22430383294963L.toInt()), trackOptions, lifetime) {
            when (it) {
                decryptString(585882900 + 9621, -585882900 - 36650, 134277271629825L.toInt()) -> res.validationResult.set(ValidationResult(ValidationStates.validationError))
                decryptString(585882900 + 9618, -585882900 - 18320, 134277271629825L.toInt()) -> res.validationResult.set(ValidationResult(ValidationStates.validationWarning))
                null -> res.validationResult.set(ValidationResult(ValidationStates.validationPassed))
            }
        }
        // Comparing with == true means a missing property (null) or any non-Boolean value leaves
        // the control without the border.
        if (component.getClientProperty(decryptString(-2064090360 + 32848, -2064090360 + 12562, 22430383294963L.toInt())) == true) {
            return withBorder(res, BeEmptyBorder())
        }
        return res
    }

    private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {

        // Each element is drawn by the renderer into a throwaway JList as not selected and not
        // focused. It is converted with a fresh TrackOptions that keeps only the session.
        val items = component.convertItems { model, idx ->
            val rdComponent = component.renderer.getListCellRendererComponent(JList(), model, idx, false, false)
            rdComponent.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }


        // The editor component gets the caller's full trackOptions, unlike the list items, which
        // get the reduced copy.
        val rdEditorComponent = component.editor.editorComponent.toBeModel(trackOptions, lifetime)

        val res = BeEditorComboBox(rdEditorComponent).also { box ->
            box.values.addAll(items)
            box.validationStyle.set(ValidationStyle.Border)
            box.selectedIndex.change.advise(lifetime) {
                trackOptions.beforeModelChange?.invoke()
                component.selectedIndex = it
                trackOptions.afterModelChange?.invoke()
            }
        }

        return res
    }

    private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
        // This is a local function so that the ListDataListener below can rebuild the items in the
        // same way.
        fun convertNonEditableItems() = component.convertItems { model, idx ->
            component.renderer.getListCellRendererComponent(JList(), model, idx, false, false).toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }
        var items = convertNonEditableItems()
        // If nothing is selected, selectedIndex is -1 and getOrNull gives null, so the first item
        // is used. If the model is empty, a null value is rendered at index 0 instead.
        val beSelectedItem = items.getOrNull(component.selectedIndex)
            ?: items.firstOrNull()
            ?: component.renderer.getListCellRendererComponent(JList(), null, 0, false, false).toBeModel(trackOptions, lifetime)


        // The callback looks up the picked item by indexOf on the captured var items, so it sees
        // the list rebuilt by updateItems. An item that is not found gives -1, which clears the
        // Swing selection.
        val trv = combobox(lifetime, items, beSelectedItem, "", {
            if (trackOptions.modelChangeTrack) {
                trackOptions.beforeModelChange?.invoke()
                // A provider may redirect the write to another combo box. A null provider or a
                // non-JComboBox result falls back to the converted component.
                val modelChangeTargetSwingComponent = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: component

                modelChangeTargetSwingComponent.selectedIndex = items.indexOf(it)
                trackOptions.afterModelChange?.invoke()
            }
        }, { it })
        if (trackOptions.componentChangeTrack) {
            // Keeps the model items in sync with the Swing combo box model
            val listDataListener = object : ListDataListener {
                override fun intervalAdded(e: ListDataEvent?) = updateItems()
                override fun intervalRemoved(e: ListDataEvent?) = updateItems()
                override fun contentsChanged(e: ListDataEvent?) = updateItems()

                // Any add, remove or change event rebuilds the whole list. It reassigns items
                // first so that the indexOf lookup in the selection callback matches trv.items.
                private fun updateItems() {
                    val newItems = convertNonEditableItems()
                    items = newItems
                    trv.items.clear()
                    trv.items.addAll(newItems)
                }
            }
            // The listener is added only while the lifetime is alive and is removed when the
            // lifetime terminates.
            lifetime.bracketIfAlive({ component.model.addListDataListener(listDataListener) }, { component.model.removeListDataListener(listDataListener) })
        }

        return trv
    }
    /**
     * Builds a list of exactly model.size entries and passes each element together with its index
     * to the converter.
     */
    private fun <R> JComboBox<T>.convertItems(itemConverter: (T, Int) -> R): List<R> {
        return List(model.size) { idx ->
            itemConverter(model.getElementAt(idx), idx)
        }
    }

    companion object {
        /**
         * These masks are cycled by character position modulo 7 while the packed blocks are
         * decoded.
         */
        private val chunkMasks = intArrayOf(38, 11, 124, 118, 70, 120, 127)

        /**
         * This table has 256 entries and is indexed by the low byte of an entry's first character
         * to get the offset used by decryptString.
         */
        private val keyTable = intArrayOf(
            128, 208, 151, 134, 238, 56, 236, 237, 202, 44,
            167, 11, 80, 60, 66, 198, 212, 254, 210, 85,
            27, 146, 30, 250, 245, 61, 239, 112, 196, 98,
            47, 229, 184, 7, 182, 192, 180, 82, 109, 46,
            125, 53, 131, 249, 251, 143, 31, 139, 76, 209,
            75, 103, 193, 74, 91, 217, 186, 81, 187, 33,
            50, 216, 189, 89, 34, 222, 35, 155, 86, 252,
            253, 181, 206, 205, 174, 179, 45, 154, 101, 64,
            199, 29, 51, 177, 102, 87, 160, 163, 2, 185,
            172, 57, 63, 16, 68, 195, 100, 178, 176, 52,
            22, 6, 122, 84, 175, 230, 133, 136, 231, 114,
            28, 54, 39, 140, 213, 21, 10, 111, 118, 228,
            240, 223, 8, 234, 157, 148, 94, 219, 241, 142,
            40, 161, 203, 153, 152, 123, 24, 191, 14, 1,
            164, 132, 12, 221, 25, 204, 159, 97, 225, 166,
            220, 137, 130, 37, 107, 19, 183, 141, 246, 165,
            88, 49, 207, 168, 162, 194, 79, 171, 4, 138,
            77, 18, 244, 201, 58, 104, 117, 197, 149, 124,
            156, 17, 255, 227, 233, 127, 71, 0, 23, 214,
            36, 232, 83, 242, 150, 115, 145, 3, 215, 62,
            110, 26, 20, 135, 226, 235, 129, 248, 69, 42,
            5, 170, 96, 113, 126, 15, 105, 106, 108, 99,
            147, 48, 190, 173, 144, 78, 90, 95, 9, 188,
            73, 41, 247, 65, 59, 32, 67, 55, 43, 119,
            93, 200, 92, 243, 158, 38, 121, 13, 218, 224,
            211, 120, 70, 169, 116, 72
        )

        /**
         * Holds the 11 entries unpacked by init. decryptedStrings caches their decoded forms at
         * the same indexes.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // The string table is packed in two chunked blocks, each decoded with its own key
            val strings = arrayOfNulls<String>(11)
            var count = 0
            var data = ""
            var length = data.length
            // The first chunk length is 9. Every later length is read from the character that
            // follows the previous chunk.
            var chunkLength = '\t'.code
            var position = -1
            var key = 39
            var lastBlock = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var j = 0
                do {
                    // Each character is XORed with the block key combined with the mask for its
                    // position.
                    chars[j] = (chars[j].code xor (key xor chunkMasks[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                // position now points at the length character of the next chunk, and the
                // position++ at the top of the loop skips over it.
                if (position < length) {
                    chunkLength = data[position].code
                    continue
                }
                // After the first block ends, the loop runs once more on a second block with key
                // 90 and a first chunk length of 2, then stops.
                if (lastBlock) {
                    break
                }
                data = ""
                length = data.length
                chunkLength = 2
                position = -1
                key = 90
                lastBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        // Decodes an entry of the packed string table on first use and caches it
        private fun decryptString(id: Int, seed: Int, salt: Int): String {
            // The slot can be anywhere from 0 to 65535, but the arrays hold 11 entries, so callers
            // must pass arguments that give a slot below 11.
            val slot = (id xor salt xor 0xb2af) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val offset = keyTable[chars[0].code and 0xff]
                val mixed = seed xor salt
                // The even and odd keys come from the low and second bytes of seed xor salt, minus
                // the offset, wrapped into 0..255. For example, a low byte of 10 with an offset of
                // 30 gives -20, which becomes 236.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // The key is rotated right by 3 bits within one byte and then XORed with
                        // the decoded character. For example, 200 rotates to 25 before the XOR.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // The decoded string is cached, so later calls with the same slot return it
                // without decoding again.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
