/*
 * Turns cached intentions into a popup menu model for a client session, then runs or previews the
 * chosen entries when the client sends back their numeric IDs. createModel fills the model through
 * convertItems. Each converted entry takes the next value of idCounter and is recorded in
 * actionsById, and top-level entries also go into itemsById. executeItem and previewItem find
 * actions only through these maps, so they act only on IDs that createModel or a submenu expansion
 * has produced. Log texts come from a string table in the companion object, which is decoded on
 * first use and then cached.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper

import javax.swing.Icon

/**
 * Builds the Alt+Enter popup menu model for a client session and executes or previews
 * its items by the IDs sent back from the client.
 */
class AltEnterMenu(
    private val session: ClientProjectSession,
    private val editor: Editor
) {
    // Top-level menu items by their model ID.
    private val itemsById: MutableMap<Int, IntentionActionWithTextCaching> = LinkedHashMap()

    // All actions, including submenu ones, by their model ID.
    private val actionsById: MutableMap<Int, IntentionAction> = LinkedHashMap()

    /**
     * Converts the intentions into the menu model. Every converted item is registered in the
     * maps above so that [executeItem] and [previewItem] can find its action by ID later.
     *
     * @param [cachedIntentions] intentions to be displayed to the user.
     */
    fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
        // The model starts with no items, and items are set next, so every ID is registered in the
        // maps before the model is marked prepared.
        val model = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)

        val modelItems = convertItems(cachedIntentions, session)
        model.items.set(RdPopupMenuModelItems(modelItems, 0, 0))

        // Client requests to run or preview an item arrive with the item's ID and are routed into
        // executeItem and previewItem.
        model.executeItem.setSuspendPreserveClientId { itemLifetime, itemId -> executeItem(itemLifetime, itemId) }
        model.previewItem.setSuspendPreserveClientId { itemLifetime, itemId -> previewItem(itemLifetime, itemId) }
        // Expansion requests are handled for the given lifetime. Only top-level items are in
        // itemsById, so an unknown ID or a submenu entry's ID takes the else branch and is only
        // logged.
        model.expandSubmenu.viewNotNull(lifetime) { _, expandSubmenuRequest ->
            val intention = itemsById[expandSubmenuRequest.expandedItem]
            if (intention != null) {
                LOG.debug(decodeString(-949340010 - 505, 949340010 - 16657, 118179370784691L.toInt()) + expandSubmenuRequest.expandedItem)
                val submenu = RdPopupSubmenuModel(null, true, true)
                // Submenu entries get fresh IDs and are stored only in actionsById. Each is
                // converted with no children, so submenus are one level deep.
                val submenuItems = convertItems(intention.optionActions, session)
                submenu.items.set(RdPopupMenuModelItems(submenuItems, 0, 0))
                submenu.executeItem.setSuspendPreserveClientId { itemLifetime, itemId -> executeItem(itemLifetime, itemId) }
                // The submenu is marked prepared only after its items and execute handler are set,
                // and only then is it published through the request.
                submenu.isPrepared.set(true)

                expandSubmenuRequest.submenu.set(submenu)
            } else {
                LOG.debug(decodeString(-949340010 - 531, 949340010 + 10397, 118179370784691L.toInt()) + expandSubmenuRequest.expandedItem)
            }
        }

        // Set last, after items and all three handlers are in place.
        model.isPrepared.set(true)

        return model
    }

    /**
     * Handles execution of the item by its ID.
     */
    private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
        // An unknown ID counts as handled (true), as do a dead lifetime and a disposed project or
        // editor. False comes only from the dumb-mode check or from a missing PSI file.
        val action: IntentionAction = actionsById[id] ?: return true

        // Hints are hidden before the guards, so they disappear even when the run is abandoned.
        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return true
        if (session.project.isDisposed) return true
        if (editor.isDisposed) return true

        // DumbService decides whether this action may run while indexes are not ready.
        if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return false

        // The PSI file is read only after the project's documents are committed, so it matches the
        // editor text the action will change.
        val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
            PsiUtilBase.getPsiFileInEditor(editor, session.project)
        } ?: return false

        // The invocation is wrapped with a marker token built from the action, and the helper's
        // result is returned as the call's result.
        return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(
            IntentionActionFeelLuckyUiMarker.createToken(action)) {
            // Runs in a non-cancellable section, so cancellation of the calling coroutine does not
            // interrupt the action partway through.
            Cancellation.withNonCancelableSection().use {
                ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, action, action.text)
            }
        }
    }

    /**
     * Handles preview of fix by its ID.
     */
    private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
        // Uses the same guards as executeItem, but every failed check gives null instead of a
        // boolean.
        val action: IntentionAction = actionsById[id] ?: return null

        HintManager.getInstance().hideAllHints()

        if (lifetime.isNotAlive) return null
        if (session.project.isDisposed) return null
        if (editor.isDisposed) return null

        if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) return null

        return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
            val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
            // Submenu actions are not in itemsById, so for them the preview is computed with a fix
            // offset of -1.
            val caching = itemsById[id]
            val fixOffset = caching?.fixOffset ?: -1

            // The preview is computed inside the committed-documents read action. When toRd gives
            // null, only the preview class name and value are traced, and null goes back to the
            // client.
            val info = IntentionPreviewComputable(session.project, action, file, editor, fixOffset).call()
            info.toRd().also { value ->
                if (value == null) {
                    LOG.trace {
                        val previewInfoName = info.javaClass.simpleName
                        decodeString(-478667640 - 37284, -478667640 - 30206, 16264562469845L.toInt()) + previewInfoName +
                            decodeString(-478667640 - 37281, -478667640 - 24396, 16264562469845L.toInt()) + info
                    }
                }
            }
        }
    }

    /**
     * Unsupported actions are dropped first. The rest are converted in getAllActions order, so
     * their IDs increase in that order.
     */
    private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
        val result = ArrayList<RdPopupMenuModelItem>()
        cachedIntentions.getAllActions()
            .filter { isSupported(it.action, session) }
            .mapTo(result) {
                convertItem(
                    it,
                    cachedIntentions.getIcon(it),
                    cachedIntentions.getKind(it),
                    session
                )
            }
        return result
    }

    private fun CachedIntentions.getKind(action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
        // Branch order decides overlaps: an action that is both in errorFixes and in intentions
        // becomes ErrorFix, because the first matching group wins.
        return when (action) {
            in errorFixes -> RdPopupMenuItemKind.ErrorFix
            in inspectionFixes -> RdPopupMenuItemKind.InspectionFix
            in intentions -> RdPopupMenuItemKind.Intention
            in gutters -> RdPopupMenuItemKind.Gutter
            in notifications -> RdPopupMenuItemKind.Notification
            else -> RdPopupMenuItemKind.Other
        }
    }

    private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
        // Delegating wrappers are unwrapped first so that a wrapped PriorityAction still reports
        // its priority. Any other action gives null.
        val intentionAction = IntentionActionDelegate.unwrap(intention)
        if (intentionAction is PriorityAction) {
            return when (intentionAction.priority) {
                PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
                PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
                PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
                PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
                PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
            }
        }

        return null
    }

    private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
        // Top-level items go into both maps: itemsById keeps the cached item (fix offset, option
        // actions) and actionsById keeps the action to run.
        val id = idCounter.incrementAndGet()
        itemsById[id] = item
        actionsById[id] = item.action
        return doConvertItem(
            item.action,
            id,
            icon,
            item.optionActions,
            kind,
            session
        )
    }

    private fun tryGetActionId(intention: IntentionAction): String? {
        // Only AnAction instances are looked up in ActionManager. Anything else gives a null
        // action ID.
        return if (intention is AnAction) {
            val actionManager = ActionManager.getInstance()
            actionManager.getId(intention)
        } else null
    }

    private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
        // RunInspectionIntention is offered only to the controller session, and every other action
        // is offered to any session.
        return projectSession.isController || action !is RunInspectionIntention
    }

    /**
     * Converts option actions for a submenu, dropping those the session may not run.
     */
    private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
        val result = ArrayList<RdPopupMenuModelItem>()
        intentions.filter { isSupported(it, session) }
            .mapTo(result) { convertItem(it, emptyList(), session) }
        return result
    }

    private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
        // Only Iconable actions supply an icon here. These entries always get the kind Other and
        // are not added to itemsById.
        val icon = if (intention is Iconable) intention.getIcon(0) else null
        val id = idCounter.incrementAndGet()
        actionsById[id] = intention
        return doConvertItem(
            intention,
            id,
            icon,
            children,
            RdPopupMenuItemKind.Other,
            session
        )
    }

    private fun doConvertItem(intention: IntentionAction, itemId: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
        val customizableIntention = intention as? CustomizableIntentionAction
        // Customization properties are sent only for CustomizableIntentionAction. Any other action
        // gets null.
        val customProperties = if (customizableIntention != null) RdCustomizableIntentionActionProperties(
            customizableIntention.isShowIcon,
            customizableIntention.isSelectable,
            customizableIntention.isShowSubmenu,
            customizableIntention.getTooltipText()
        )
        else null

        // Only the first string form of the action's shortcut set is shown. submenuItems converts
        // the children at once, so option actions get IDs here and fresh ones again when the
        // submenu is expanded.
        return RdPopupMenuModelItem(
            itemId,
            icon?.toModel(),
            optionIcon = null,
            intention.text.toRichAttributedText(),
            keymap = IntentionActionWithTextCaching.getShortcutSet(intention)
                ?.let { getStringPresentation(it) }
                ?.firstOrNull()?.toRichAttributedText(),
            tryGetActionId(intention),
            tip = null,
            tipImage = null,
            embeddedText = false,
            enabled = true,
            haveSubmenu = children.isNotEmpty(),
            customState = false,
            submenuItems = convertItems(children, session),
            kind,
            getPriority(intention),
            customProperties
        )
    }

    companion object {
        // Encrypted string table and its lazily decoded entries, see [decodeString].
        private val encryptedStrings: Array<String?>
        /**
         * Cache of decoded entries, indexed like the raw table. An entry stays null until
         * decodeString first asks for it.
         */
        private val decodedStrings: Array<String?>

        /**
         * Indexed by the low byte of an entry's first character. The value found there is
         * subtracted from both starting keys in decodeString.
         */
        private val KEY_SHIFTS = intArrayOf(
            177, 122, 11, 82, 115, 157, 77, 197, 90, 31,
            0, 172, 71, 102, 20, 92, 255, 97, 253, 34,
            247, 150, 134, 180, 30, 100, 62, 202, 83, 111,
            78, 36, 112, 13, 63, 207, 191, 32, 86, 95,
            104, 57, 254, 59, 110, 252, 231, 125, 240, 206,
            200, 27, 84, 80, 132, 236, 114, 101, 136, 160,
            192, 232, 220, 224, 81, 21, 135, 16, 151, 49,
            26, 182, 195, 85, 38, 76, 9, 54, 159, 74,
            243, 51, 234, 131, 194, 145, 8, 139, 61, 163,
            2, 170, 25, 108, 70, 106, 12, 18, 35, 123,
            45, 105, 176, 140, 117, 141, 66, 213, 218, 67,
            251, 169, 164, 17, 216, 229, 198, 190, 113, 143,
            98, 241, 138, 130, 29, 87, 153, 118, 158, 3,
            184, 93, 65, 147, 79, 185, 1, 225, 121, 223,
            227, 91, 5, 214, 174, 178, 161, 219, 109, 154,
            55, 179, 208, 196, 183, 43, 103, 60, 211, 37,
            133, 137, 89, 181, 116, 144, 173, 152, 46, 40,
            126, 64, 39, 221, 14, 107, 142, 41, 246, 244,
            156, 96, 72, 217, 155, 119, 249, 52, 166, 205,
            199, 187, 28, 237, 128, 201, 88, 204, 210, 53,
            7, 238, 99, 239, 15, 222, 47, 6, 73, 149,
            129, 248, 24, 48, 10, 189, 69, 242, 235, 215,
            209, 162, 165, 58, 56, 120, 146, 203, 124, 75,
            188, 50, 226, 250, 33, 68, 175, 245, 171, 168,
            23, 42, 19, 22, 228, 233, 186, 44, 94, 193,
            4, 127, 230, 212, 148, 167
        )

        /**
         * The table is built from two parts. Each chunk is XORed character by character and
         * stored, and the character just after a chunk gives the next chunk's length. When the
         * first part runs out, the loop restarts on the second part with a new key and first
         * length, and it stops when that part runs out too.
         */
        init {
            // The table is read from length-prefixed chunks of two encoded parts.
            val strings = arrayOfNulls<String>(19)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 7
            var position = -1
            var key = 112
            var lastPart = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask cycles through seven values by position, so chars 0 and 7 of a
                    // chunk use the same mask.
                    val mask = when (index % 7) {
                        0 -> 107
                        1 -> 71
                        2 -> 116
                        3 -> 30
                        4 -> 90
                        5 -> 82
                        else -> 46
                    }
                    // The same key applies to the whole part, and only the mask changes per
                    // character.
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Entries are stored in read order, so the first part fills the lowest indices.
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (lastPart) break
                data = ""
                dataLength = data.length
                chunkLength = 31
                position = -1
                key = 55
                lastPart = true
            }
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(19)
        }

        /**
         * Decodes one table entry on demand and caches it. The index comes from selector, salt and
         * a constant, cut to 16 bits. seed xor salt gives two starting keys: the low byte for even
         * positions and the next byte for odd positions.
         */
        private fun decodeString(selector: Int, seed: Int, salt: Int): String {
            val index = (selector xor salt xor 0x6120) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val shift = KEY_SHIFTS[chars[0].code and 0xff]
                val mixed = seed xor salt
                // The subtraction can go negative and is wrapped into 0..255. For example, a low
                // byte of 50 with a shift of 200 gives -150, which becomes 106.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // After each character the key is rotated right by three bits within a
                        // byte and XORed with the decoded character. Each output therefore depends
                        // on all earlier characters of the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same index return at once without
                // decoding.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
