/*
 * Builds the backend's snapshot of an action update session for the client model: the cached
 * presentations and group child lists become id-keyed models. Walking the cache comes first.
 * Groups whose children were cached without a presentation then get one fetched concurrently, and
 * an optional check against the requested group logs what is missing. The private string helpers
 * supply the text literals used for cache keys, separators and log messages. They read the
 * top-level tables, which are initialized in declaration order, so those tables must stay declared
 * above their first use.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-position xor keys used when unpacking the packed string chunks.
private val CHUNK_KEYS = intArrayOf(73, 8, 74, 82, 41, 46, 68)

// Substitution table indexed by the first character of an encoded string.
private val KEY_TABLE = intArrayOf(
    119, 106, 192, 67, 255, 221, 129, 144, 49, 45,
    95, 186, 164, 17, 105, 72, 91, 121, 42, 142,
    86, 84, 160, 141, 66, 178, 123, 118, 96, 57,
    145, 198, 98, 62, 137, 175, 131, 2, 147, 240,
    138, 156, 158, 195, 180, 130, 184, 187, 22, 172,
    41, 24, 56, 177, 36, 165, 114, 20, 203, 46,
    55, 104, 228, 185, 230, 6, 63, 16, 116, 190,
    32, 71, 117, 199, 11, 247, 1, 13, 193, 4,
    15, 237, 29, 85, 201, 211, 103, 134, 73, 110,
    208, 37, 210, 0, 152, 231, 179, 171, 135, 236,
    14, 88, 232, 146, 33, 154, 99, 238, 93, 74,
    181, 241, 109, 218, 113, 202, 219, 112, 215, 220,
    217, 239, 254, 5, 155, 52, 107, 249, 227, 8,
    205, 12, 213, 102, 246, 224, 173, 243, 64, 189,
    168, 48, 252, 69, 162, 167, 222, 30, 176, 92,
    233, 101, 35, 25, 82, 81, 65, 128, 44, 253,
    182, 53, 200, 140, 54, 250, 28, 83, 188, 60,
    94, 108, 7, 100, 150, 19, 151, 170, 38, 97,
    159, 139, 148, 166, 225, 59, 70, 9, 161, 75,
    226, 27, 169, 39, 251, 87, 68, 212, 132, 194,
    115, 143, 223, 3, 149, 21, 229, 248, 191, 122,
    58, 43, 245, 77, 31, 51, 153, 157, 216, 214,
    207, 209, 163, 136, 50, 235, 34, 242, 23, 47,
    197, 76, 206, 78, 90, 61, 80, 79, 89, 196,
    124, 234, 133, 125, 126, 18, 183, 10, 174, 120,
    204, 244, 40, 26, 111, 127
)

// Strings are stored encoded and decoded lazily on first use.
private val stringTable: Array<String?> = unpackStrings()

/**
 * Lazily filled result slots, one per stringTable entry; decodeString writes each slot at most
 * once and afterwards returns it directly.
 */
private val stringCache = arrayOfNulls<String>(16)

/**
 * Logger tagged with BackendAsyncActionHost's class rather than a class from this file.
 */
internal val LOG = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * Built while the file's properties initialize, so stringTable and stringCache must already exist;
 * they are declared above for that reason.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> = Key.create(decodeString(-1796314350 - -4687, -1796314350 - 19278, 40950014536085L.toInt()))

suspend fun dumpUpdateSessionCaches(updateSession: SuspendingUpdateSession, session: ClientAppSession, converter: BackendActionConverter, options: BackendActionConverter.Options, targetGroup: ActionGroup?): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
    // Suspends until the holder service is available; it is only used to produce fallback ids.
    val holder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)

    // Ids that already received a cached presentation, so the later concurrent fetch skips them.
    val presentationsKnownSet = HashSet<String>()
    // Maps each group id with a cached child list to its action, so its presentation can be
    // requested later.
    val childrenMap = HashMap<String, AnAction>()
    val presentations = ArrayList<ActionIdAndPresentationModel>()
    val children = ArrayList<GroupIdAndChildrenModel>()
    val inlineChildren = ArrayList<GroupIdAndChildrenModel>()

    // Every cache entry, whatever its key, goes through the same filters and id lookup before the
    // key decides how its value is read.
    updateSession.visitCaches { action: AnAction, key: String, value: Any ->

            if (action is Separator) return@visitCaches
            if (action is EmptyAction) return@visitCaches
            if (action is CompositeIdWrapperGroup) return@visitCaches

            // Actions marked FrontendOnly are never sent from the backend, neither as
            // presentations nor as groups.
            val actionRemoteBehavior = (action as? ActionRemoteBehaviorSpecification)?.behavior
            if (actionRemoteBehavior == ActionRemoteBehavior.FrontendOnly) return@visitCaches

            // Id priority: the provider's id, then the action's merge id, then an id the holder
            // creates for this session.
            val id = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId ?: holder.getOrCreateId(action)

            // In this branch the cached value must be a Presentation, or the cast throws.
            if (key == decodeString(1531421880 + (-15623).toChar().code, 1531421880 + (-25585).toChar().code, 50704852448065L.toInt())) {

                val presentation = value as Presentation
                val presentationModel = presentation.toModel(action)
                presentations.add(ActionIdAndPresentationModel(id, presentationModel))
                presentationsKnownSet.add(id)

                // A presentation without inline actions is still recorded; only its inline entry
                // is skipped.
                val inlineActions = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) as List<AnAction>? ?: return@visitCaches

                val inlineChild = ArrayList<ActionRegistrationModel>()
                for (inlineAction in inlineActions) {
                    // Inline actions the converter cannot model are dropped, and the group entry
                    // is still added even if the list ends up empty.
                    val childModel = converter.createModel(inlineAction, options) ?: continue
                    inlineChild.add(childModel)
                }

                inlineChildren.add(GroupIdAndChildrenModel(id, inlineChild))
            } else if (key == decodeString(1531421880 + (-15624).toChar().code, -1531421880 - 27687, 50704852448065L.toInt())) {

                // In this branch the value must be the group's list of child actions.
                val refs = value as List<AnAction>
                val childModels = refs.mapNotNull { child ->
                    val actionRemoteBehavior = (child as? ActionRemoteBehaviorSpecification)?.behavior
                    // Frontend-only children are removed from the list here, as top-level actions
                    // are removed above.
                    if (actionRemoteBehavior == ActionRemoteBehavior.FrontendOnly) return@mapNotNull null
                    converter.createModel(child, options)
                }

                children.add(GroupIdAndChildrenModel(id, childModels))
                // If two cache entries resolve to the same id, the later action replaces the
                // earlier one here, while both child entries stay in the list.
                childrenMap[id] = action
            }
        }

    // coroutineScope returns only after every fetch completes; if one fails, the rest are
    // cancelled and the failure propagates.
    coroutineScope {
        val missedPresentations = children
            .filter { !presentationsKnownSet.contains(it.id) }
            .map { childModel ->
                async {
                    // The !! holds because childrenMap received this id in the same step that
                    // added the child entry.
                    val action = childrenMap[childModel.id]!!
                    val presentation = updateSession.presentationSuspend(action)
                    ActionIdAndPresentationModel(childModel.id, presentation.toModel(action))
                }
            }
        // Fetched presentations go after the cached ones, in the order of the children list.
        presentations.addAll(missedPresentations.awaitAll())
    }

    if (targetGroup != null) {
        checkResultForTargetGroup(targetGroup, session, presentations, children, childrenMap)
    }

    return Triple(presentations, children, inlineChildren)
}

/**
 * Logs an error without throwing, so the dump is still returned in either case.
 */
private fun checkResultForTargetGroup(
    targetGroup: ActionGroup,
    session: ClientAppSession,
    presentations: List<ActionIdAndPresentationModel>,
    children: List<GroupIdAndChildrenModel>,
    childrenMap: HashMap<String, AnAction>
) {
    if (!presentations.isEmpty() || !children.isEmpty()) {
        val actions: Iterable<AnAction>
        // A composite wrapper is checked through each of its wrapped actions, and any other group
        // is checked by itself.
        actions = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
        val missedActions = actions.asSequence()
            .filterIsInstance<ActionGroup>()
            .mapNotNull {
                val actionId = BackendActionIdProvider.getId(it, session)
                if (childrenMap[actionId] == null) actionId else null
            }
            .joinToString(separator = decodeString(-2067104970 + -(-32113).toChar().code, -2067104970 + -(-23651).toChar().code, 109772841315416L.toInt()))

        // Logs only when at least one requested group has no child entry.
        if (missedActions.isNotEmpty()) {
            LOG.error(decodeString(-2067104970 + -(-32110).toChar().code, 2067104970 + (-4093).toChar().code, 109772841315416L.toInt()) + missedActions)
        }
    } else {
        // Reached only when nothing was collected at all.
        val actionId = (targetGroup as? CompositeIdWrapperGroup)?.getId() ?: BackendActionIdProvider.getId(targetGroup, session)
        LOG.error(decodeString(-2067104970 + -(-32106).toChar().code, 2067104970 + (-24012).toChar().code, 109772841315416L.toInt()) + targetGroup.javaClass.name + decodeString(-2067104970 + -(-32107).toChar().code, 2067104970 + (-16030).toChar().code, 109772841315416L.toInt()) + actionId)
    }

}

/**
 * Rebuilds the string table from two segments, each split into chunks whose length comes from the
 * character just before the chunk.
 */
private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(16)
    var count = 0
    var data = ""
    var dataLength = data.length
    // Length of the first chunk, taken as a character code.
    var chunkLength = 'W'.code
    var offset = -1
    var chunkKey = 80
    var lastPart = false
    while (true) {
        // Steps past the length character onto the chunk itself.
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
            // Each character is XORed with the segment key combined with CHUNK_KEYS, cycling
            // through its seven entries by position.
            chars[index] = (chars[index].code xor (chunkKey xor CHUNK_KEYS[index % 7])).toChar()
            index++
        } while (index < chars.size)
        // Each chunk fills the next slot of a fixed 16-slot array.
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // If data remains, the character at offset gives the next chunk's length.
        if (offset < dataLength) {
            chunkLength = data[offset].code
            continue
        }
        if (lastPart) break
        // The second segment restarts the offset and uses its own first length and key.
        data = ""
        dataLength = data.length
        chunkLength = 26
        offset = -1
        chunkKey = 119
        lastPart = true
    }
    return strings
}

private fun decodeString(selector: Int, keySeed: Int, salt: Int): String {
    // The three arguments are mixed and masked to 16 bits to pick a slot, so each call must
    // produce an index within the 16-slot tables.
    val index = (selector xor salt xor 0xffff94fa.toInt()) and 0xffff
    if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        // The first stored character selects a shift from KEY_TABLE through its low byte.
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = keySeed xor salt
        // Both keys are bytes of keySeed XOR salt minus the shift, wrapped into 0..255; for
        // example, with a low byte of 10 and a shift of 30, the result is -20 + 256 = 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions use separate keys, so each character depends on the decoded
        // characters before it at the same parity.
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenKey).toChar()
                // Rotates the 8-bit key right by three and then mixes in the decoded character;
                // for example, 9 rotates to (1 or 288) and 0xff = 33 before the XOR.
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Interned and cached, so repeated calls return the same String instance.
        stringCache[index] = String(chars).intern()
    }
    return stringCache[index]!!
}
