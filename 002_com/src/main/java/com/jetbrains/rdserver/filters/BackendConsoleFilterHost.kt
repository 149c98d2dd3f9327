/*
 * Serves console and stack-trace filtering to a remote client: each request over the protocol
 * model carries text and a filter kind. The text is run through the project's exception and
 * console filters in a background read action, and every match becomes a highlighter or hyperlink
 * model returned to the client. Navigation requests rerun the same filtering, pick the match whose
 * rebuilt model equals the one the client sent, and navigate on the UI thread. Model ids come from
 * one counter shared by all applyFilter calls, and a companion caches decoded log text.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
    /**
     * Next id to hand out in applyFilter; it is advanced from the background read actions, never
     * reset, and not used by navigate.
     */
    private var idCounter: Long = 0

    init {
        // Binding runs on the UI thread and is scoped to serviceLifetime, so the handlers below
        // stop when the service is disposed.
        serviceLifetime.launchOnUi {
            bindWithModel()
        }
    }

    private fun bindWithModel() {
        session.protocolModel.filterProviderModel.run {
            // Nothing is stored between requests: the client's hyperlink id is reused when
            // rebuilding models, so equality rests on kind, offsets and attributes, and if the
            // text or filters now give different results, find yields null and the UI step does
            // nothing.
            navigate.advise(serviceLifetime) { context ->
                ReadAction.nonBlocking<Filter.ResultItem?> {
                    val resultItems = calculateItems(context.text, context.filterKind)
                    resultItems.find { createModel(it, context.hyperlink.id) == context.hyperlink }
                }.expireWhen { serviceLifetime.isNotAlive }
                    .withDocumentsCommitted(session.project)
                    .finishOnUiThread(ModalityState.any()) { item -> item?.hyperlinkInfo?.navigate(session.project) }
                    .submit(AppExecutorUtil.getAppExecutorService())
            }
            // Returns the RdTask at once; it is filled from the executor thread once filtering
            // finishes.
            applyFilter.set { lf, context ->
                val result = RdTask<List<FilterHighlighterModelBase>>()
                ReadAction.nonBlocking {
                    // Any exception from filtering is logged and answered with an empty list.
                    // idCounter++ is evaluated before createModel runs, so items that map to null
                    // still use up an id: three items with the middle one dropped, starting at 5,
                    // give ids 5 and 7.
                    val resultItems = runCatching { calculateItems(context.text, context.filterKind).mapNotNull { createModel(it, idCounter++) } }.getOrLogException(LOG) ?: emptyList()
                    result.set(resultItems)
                }.expireWhen { serviceLifetime.isNotAlive }
                    .withDocumentsCommitted(session.project)
                    .submit(AppExecutorUtil.getAppExecutorService())
                result
            }
        }
    }

    /**
     * Wraps the text in a read-only in-memory document so that line offsets match what the client
     * sent, then collects light results line by line and heavy results once for the whole
     * document.
     */
    private fun calculateItems(text: String, filterKind: FilterKind): MutableList<Filter.ResultItem> {
        val document = DocumentImpl(text, true).apply { setReadOnly(true) }
        val filter = createFilter(filterKind)
        val items: MutableList<Filter.ResultItem> = mutableListOf()
        for (lineNumber in 0 until document.lineCount) {
            val lineStart = document.getLineStartOffset(lineNumber)
            val line = EditorHyperlinkSupport.getLineText(document, lineNumber, true)
            val lineEnd = lineStart + line.length
            val result = filter.applyFilter(line, lineEnd)
            result?.let { items.addAll(it.resultItems) }
        }
        if (!filter.shouldRunHeavy()) {
            return items
        }

        filter.applyHeavyFilter(document, 0, 0) {
            items.addAll(it.resultItems)
        }
        return items
    }

    private fun createFilter(filterKind: FilterKind): CompositeFilter {
        val project = session.project
        // All turns on both groups, StackTrace only exception filters, Console only provider
        // filters; any other kind builds an empty CompositeFilter and yields no items.
        val useExceptionFilters = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
        val useConsoleFilters = filterKind == FilterKind.Console || filterKind == FilterKind.All

        val exceptionFilters = if (useExceptionFilters) {
            AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
        }
        else emptyList()

        val filterProviders = if (useConsoleFilters) {
            val providers: MutableList<Filter> = mutableListOf()
            for (consoleProvider in ConsoleFilterProvider.FILTER_PROVIDERS.extensionList) {
                // Each provider returns an array of default filters; they are appended in provider
                // order.
                consoleProvider.getDefaultFilters(project).apply { providers.addAll(toList()) }
            }
            providers
        }
        else emptyList()

        // Exception filters come first, so their items come ahead of console items on each line.
        val filters = exceptionFilters + filterProviders
        return CompositeFilter(project, filters)
    }

    private fun createModel(
        item: Filter.ResultItem,
        id: Long
    ): FilterHighlighterModelBase? {
        val editorColorsScheme =
            com.intellij.openapi.editor.colors.EditorColorsManager.getInstance()
                .globalScheme
        // Followed hyperlinks always take FOLLOWED_HYPERLINK_ATTRIBUTES; otherwise the key comes
        // from tryRecoverKey and may be null.
        val key =
            if (item.followedHyperlinkAttributes != null) com.intellij.openapi.editor.colors.CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES else tryRecoverKey(
                editorColorsScheme,
                item.highlightAttributes
            )
        val hyperlinkInfo = item.hyperlinkInfo
        // A plain highlight needs a key to be sent; without one it is logged and dropped, so
        // applyFilter omits it and navigate can never match it.
        if (hyperlinkInfo == null) {
            if (key == null) {
                LOG.warn(decodeString(-514542489, -514546701, 514542531) + item.highlightAttributes)
                return null
            }
            val textAttributesInfo = BackendHighlighterRegistrationsHost.Companion.createDefaultProperties(key)
            return FilterHighlighterModel(
                key.toModel(),
                id,
                textAttributesInfo,
                item.highlightStartOffset,
                item.highlightEndOffset
            )
        }
        val includeInOccurenceNavigation = hyperlinkInfo.includeInOccurenceNavigation()
        // Hyperlinks are never dropped: a missing key falls back to the standard hyperlink
        // attributes.
        val key1: TextAttributesKey = key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
        val itemAttributes = key1.toModel()
        val textAttributesInfo = BackendHighlighterRegistrationsHost.createDefaultProperties(key1)
        return FilterHyperlinkModel(
            includeInOccurenceNavigation,
            itemAttributes,
            id,
            textAttributesInfo,
            item.highlightStartOffset,
            item.highlightEndOffset
        )
    }

    companion object {
        // XOR masks applied to the characters of each stored chunk, by position modulo 7
        private val CHUNK_MASKS = intArrayOf(83, 14, 112, 8, 79, 105, 113)

        // Substitution table turning the first character of an encoded string into its key offset
        private val SHIFT_TABLE = intArrayOf(
            244, 187, 186, 29, 18, 82, 175, 2, 21, 197, 49, 221, 7, 231, 19, 143,
            170, 198, 12, 247, 71, 68, 51, 150, 206, 227, 236, 57, 245, 147, 205, 56,
            76, 215, 238, 173, 92, 15, 123, 113, 243, 44, 131, 166, 242, 59, 149, 151,
            108, 216, 214, 120, 47, 46, 107, 162, 23, 28, 93, 105, 171, 241, 155, 213,
            163, 218, 98, 249, 195, 100, 61, 172, 169, 157, 62, 42, 138, 80, 158, 250,
            116, 190, 114, 104, 35, 246, 24, 148, 117, 251, 189, 132, 125, 39, 22, 174,
            48, 200, 65, 11, 181, 248, 74, 124, 40, 220, 79, 253, 185, 110, 31, 154,
            184, 52, 8, 237, 199, 102, 121, 53, 229, 119, 58, 168, 160, 88, 208, 164,
            37, 212, 233, 210, 83, 77, 55, 145, 153, 32, 16, 182, 81, 135, 41, 209,
            109, 211, 84, 177, 10, 60, 126, 95, 90, 203, 27, 73, 103, 129, 223, 1,
            226, 161, 141, 130, 30, 230, 118, 165, 72, 234, 122, 5, 232, 188, 36, 38,
            101, 69, 0, 252, 34, 111, 219, 217, 66, 6, 54, 85, 106, 136, 70, 89,
            75, 25, 235, 176, 222, 201, 228, 112, 137, 159, 91, 99, 179, 94, 240, 43,
            20, 26, 87, 146, 128, 144, 152, 156, 196, 86, 50, 239, 183, 193, 33, 9,
            97, 191, 224, 63, 167, 134, 140, 225, 96, 254, 3, 67, 13, 207, 64, 4,
            133, 204, 14, 17, 178, 127, 180, 78, 194, 202, 45, 115, 139, 255, 192, 142
        )

        /**
         * Both tables are built once when the class loads; decodedStrings has one nullable cache
         * slot per string, filled on first use.
         */
        private val encodedStrings: Array<String> = readEncodedStrings()
        private val decodedStrings = arrayOfNulls<String>(11)

        private val LOG = logger<BackendConsoleFilterHost>()

        /**
         * The strings from both readChunks calls are joined in call order into the table that
         * decodeString indexes by slot.
         */
        private fun readEncodedStrings(): Array<String> {
            val strings = ArrayList<String>()
            readChunks("", 7, 13, strings)
            readChunks("", 19, 104, strings)
            return strings.toTypedArray()
        }

        // Each chunk is followed by a character holding the length of the next chunk
        private fun readChunks(data: String, firstLength: Int, key: Int, out: MutableList<String>) {
            // Each chunk's characters are XORed with key combined with CHUNK_MASKS by position
            // modulo 7, then stored. The character after a chunk gives the next chunk's length:
            // with firstLength 7, characters 0 to 6 form chunk one and character 7 sets the size
            // of chunk two. The loop ends when offset reaches the end.
            var length = firstLength
            var offset = 0
            while (true) {
                val chars = data.substring(offset, offset + length).toCharArray()
                for (index in chars.indices) {
                    chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
                }
                out.add(String(chars).intern())
                offset += length
                if (offset >= data.length) {
                    break
                }
                length = data[offset].code
                offset++
            }
        }

        private fun decodeString(index: Int, key: Int, seed: Int): String {
            // Only the low 16 bits of the mixed arguments select the slot, and that slot serves as
            // both the cache index and the table index.
            val slot = (index xor seed xor 0xffffffa1L.toInt()) and 0xffff
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot].toCharArray()
            // The low byte of the first stored character picks the shift subtracted from both
            // running keys.
            val shift = SHIFT_TABLE[chars[0].code and 0xff]
            val mixed = key xor seed
            // Even positions use the low byte of key xor seed, odd positions the second byte; a
            // negative result wraps into 0..255, so a byte of 10 with shift 30 gives 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // The key is rotated right by 3 within eight bits (1 becomes 32) and XORed
                    // with the character just decoded, so each character depends on all earlier
                    // ones at the same parity.
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            // Cached so that later calls for the same slot skip decoding and return the same
            // interned instance.
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
