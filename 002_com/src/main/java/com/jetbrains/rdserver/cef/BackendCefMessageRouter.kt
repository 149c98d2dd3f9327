/*
 * Routes RdCefQuery requests to a list of CEF message-router handlers and tracks which queries are
 * still waiting for an answer so they can be cancelled. handleQuery offers each query to the
 * handlers in list order. The first handler whose onQuery returns true gets a fresh callback,
 * which is recorded in pendingQueries under that handler until the suspended await finishes.
 * removeHandler and cancelPending reach into pendingQueries to cancel waiting callbacks, while
 * handleQuery's finally block removes the entry, so every access to that shared map holds its
 * monitor. Log and cancel texts come from decryptString, which reads a string table built once in
 * the companion init and caches each decoded entry.
 */
package com.jetbrains.rdserver.cef

import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.ConfiguredCefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps its own handler list and pending-query table; config is used here only as the argument to
 * the ConfiguredCefMessageRouter constructor.
 */
class BackendCefMessageRouter(config: CefMessageRouterConfig?) : ConfiguredCefMessageRouter(config) {
    /**
     * Copy-on-write list, so handleQuery iterates a snapshot: adding or removing handlers during a
     * dispatch causes no ConcurrentModificationException, but a handler removed mid-dispatch can
     * still be offered that query. Order matters because the first consuming handler wins.
     */
    private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
    /**
     * Callbacks still being awaited, keyed by the handler that consumed the query; one handler can
     * hold several at once. Every read and write happens inside synchronized(pendingQueries),
     * because the awaiting coroutine and cancelling callers share it.
     */
    private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

    override fun dispose() {

    }

    /**
     * Prepends when first is true, so the handler is offered queries before all existing ones;
     * otherwise it appends. Duplicates are not checked, and the result is always true.
     */
    override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
        if (first) {
            handlers.add(0, handler)
        } else {
            handlers.add(handler)
        }
        return true
    }

    /**
     * Removes one occurrence of the handler and, only if it was found, cancels every callback
     * still pending for it. The entries stay in the map until the awaiting handleQuery reaches its
     * finally block. Returns whether the handler was in the list.
     */
    override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
        val res = handlers.remove(handler)

        if (res) {
            synchronized(pendingQueries) {
                pendingQueries[handler].forEach {
                    it.cancel(decryptString(-1780233460, -1780242627, 44085324574343L.toInt()))
                }
            }
        }
        return res
    }

    /**
     * Null arguments act as wildcards: a null handler matches every key and a null browser matches
     * every callback. So cancelPending(b, null) cancels all of browser b's waiting queries across
     * handlers, and cancelPending(null, null) cancels everything pending. Matching uses equality
     * on both handler and browser.
     */
    override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
        synchronized(pendingQueries) {
            for (entry in pendingQueries.entrySet()) {
                if (handler != null && handler != entry.key) continue
                for (task in entry.value) {
                    if (browser != null && browser != task.browser) continue
                    task.cancel(decryptString(1021934439, 1021933022, 47956582915817L.toInt()))
                }
            }
        }
    }

    /**
     * Suspends until a handler answers or the wait is cancelled. Each handler gets its own new
     * callback, and those given to handlers returning false are dropped. On coroutine cancellation
     * the handler is told through onQueryCanceled and the exception is rethrown. An
     * OurCancellationException also notifies the handler but becomes RdCefQueryFailure with code
     * -1 and the exception message. If no handler consumes the query, the result is
     * RdCefQueryFailure(-1, null).
     */
    suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
        // The message lambda runs only when debug logging is on, so the decoding and concatenation
        // cost nothing otherwise.
        log(browser, query) {
            val salt = 62958909393278L.toInt()
            decryptString(1016179965, -1016192206, salt) + query.persistent +
                decryptString(1016179962, -1016177855, salt) + query.request
        }

        // Converted once and reused for every handler and for onQueryCanceled, so all of them see
        // the same frame value.
        val frame = query.frame.fromModel()

        for (handler in handlers) {
            val callback = CompletableCefQueryCallback(browser)

            val isConsumed = handler.onQuery(
                browser,
                frame,
                query.queryId,
                query.request,
                query.persistent,
                callback
            )

            if (!isConsumed) continue

            log(browser, query) { decryptString(-121107548, 121100566, 7649457843745L.toInt()) + handler }

            // Registered only after a handler has consumed the query, so cancelPending and
            // removeHandler reach only callbacks that some handler owns.
            synchronized(pendingQueries) {
                pendingQueries.putValue(handler, callback)
            }

            // The loop never moves past a consuming handler: this block either returns or throws,
            // so at most one handler processes each query.
            val result = try {
                callback.await()
            } catch (e: CancellationException) {
                handler.onQueryCanceled(browser, frame, query.queryId)
                log(browser, query) { decryptString(-882256910, -882263122, 46738716391028L.toInt()) }
                // Rethrowing keeps coroutine cancellation intact, so the caller's scope sees the
                // cancellation rather than a failure response.
                throw e
            } catch (e: OurCancellationException) {
                handler.onQueryCanceled(browser, frame, query.queryId)
                log(browser, query) { decryptString(-1419196953, 1419195496, 13921408213088L.toInt()) + e.message }
                return RdCefQueryFailure(-1, e.message)
            } finally {
                synchronized(pendingQueries) {
                    pendingQueries.remove(handler, callback)
                }
            }
            log(browser, query) { decryptString(-50223714, 50210744, 71000154570758L.toInt()) + result }
            return result
        }

        // Reached only when the list was empty or every handler returned false from onQuery.
        log(browser, query) { decryptString(-1062883259, -1062890112, 138749981365724L.toInt()) }
        return RdCefQueryFailure(-1, null)
    }

    /**
     * Prefixes every debug line with the browser's identifier and the query id, then appends the
     * text from messageProvider. Returns before evaluating anything when debug is off.
     */
    private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
        if (!LOG.isDebugEnabled) return
        val salt = 92735482219317L.toInt()
        LOG.debug(
            decryptString(1451650741, -1451625498, salt) + browser.identifier +
                decryptString(1451650740, -1451633429, salt) + query.queryId +
                decryptString(1451650743, -1451632620, salt) + messageProvider()
        )
    }

    /**
     * Holds the string table and its decoder. Both arrays have 18 slots, so every index
     * decryptString computes must fall in 0..17.
     */
    companion object {
        // Encoded string table, unpacked once on class load
        private val encryptedStrings: Array<String?>

        // Lazily filled cache of decoded strings
        private val decryptedStrings: Array<String?>

        /**
         * Walks data as a chain of segments, each followed by one character whose code gives the
         * next segment's length. With segmentLength 7 and offset -1, the first step reads
         * characters 0 to 6, moves offset to 7 and takes the next length L from character 7. The
         * next step skips that length character and reads 8 to 8+L-1. When data is exhausted, a
         * second pass starts with a new first length and key, and the loop stops after that pass.
         */
        init {
            val strings = arrayOfNulls<String>(18)
            var count = 0
            var data = ""
            var segmentLength = 7
            var offset = -1
            var key = 34
            var secondPass = false
            while (true) {
                offset++
                val segment = data.substring(offset, offset + segmentLength)
                // count is the table slot, so slots fill in the order segments appear, first pass
                // before second.
                strings[count++] = decodeSegment(segment, key)
                offset += segmentLength
                if (offset < data.length) {
                    segmentLength = data[offset].code
                    continue
                }
                if (secondPass) break
                data = ""
                segmentLength = 17
                offset = -1
                key = 33
                secondPass = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(18)
        }

        /**
         * XORs each character with key xor a mask that cycles through seven values by position, so
         * characters 0 and 7 share a mask. The do-while touches chars[0] before checking the size,
         * so the segment must not be empty. The result is interned.
         */
        private fun decodeSegment(segment: String, key: Int): String {
            val chars = segment.toCharArray()
            var index = 0
            do {
                val mask = when (index % 7) {
                    0 -> 70
                    1 -> 17
                    2 -> 98
                    3 -> 63
                    4 -> 117
                    5 -> 20
                    else -> 103
                }
                chars[index] = (chars[index].code xor (key xor mask)).toChar()
                index++
            } while (index < chars.size)
            return String(chars).intern()
        }

        /**
         * Returns the table entry picked by the low 16 bits of id xor salt xor a fixed constant,
         * decoding it on first use and caching it. The cache is keyed by index alone, so once an
         * entry is decoded, later calls for that index return it whatever seed they pass.
         */
        private fun decryptString(id: Int, seed: Int, salt: Int): String {
            val index = (id xor salt xor 0xffffa588.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first encoded character selects a shift from a fixed table
                // listing 0 to 254; 255 falls through to else. The entry must be non-null and
                // non-empty.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 96
                    1 -> 57
                    2 -> 206
                    3 -> 218
                    4 -> 109
                    5 -> 103
                    6 -> 1
                    7 -> 255
                    8 -> 228
                    9 -> 209
                    10 -> 195
                    11 -> 168
                    12 -> 84
                    13 -> 178
                    14 -> 226
                    15 -> 65
                    16 -> 51
                    17 -> 113
                    18 -> 64
                    19 -> 90
                    20 -> 243
                    21 -> 2
                    22 -> 10
                    23 -> 198
                    24 -> 121
                    25 -> 106
                    26 -> 112
                    27 -> 217
                    28 -> 148
                    29 -> 114
                    30 -> 146
                    31 -> 145
                    32 -> 214
                    33 -> 111
                    34 -> 161
                    35 -> 60
                    36 -> 154
                    37 -> 134
                    38 -> 39
                    39 -> 76
                    40 -> 87
                    41 -> 14
                    42 -> 92
                    43 -> 220
                    44 -> 44
                    45 -> 23
                    46 -> 194
                    47 -> 9
                    48 -> 239
                    49 -> 230
                    50 -> 56
                    51 -> 192
                    52 -> 78
                    53 -> 32
                    54 -> 203
                    55 -> 133
                    56 -> 249
                    57 -> 150
                    58 -> 117
                    59 -> 85
                    60 -> 38
                    61 -> 110
                    62 -> 199
                    63 -> 130
                    64 -> 125
                    65 -> 45
                    66 -> 83
                    67 -> 246
                    68 -> 13
                    69 -> 3
                    70 -> 162
                    71 -> 151
                    72 -> 223
                    73 -> 128
                    74 -> 183
                    75 -> 24
                    76 -> 173
                    77 -> 68
                    78 -> 138
                    79 -> 215
                    80 -> 99
                    81 -> 222
                    82 -> 166
                    83 -> 245
                    84 -> 88
                    85 -> 254
                    86 -> 6
                    87 -> 182
                    88 -> 47
                    89 -> 185
                    90 -> 104
                    91 -> 8
                    92 -> 123
                    93 -> 165
                    94 -> 175
                    95 -> 137
                    96 -> 20
                    97 -> 229
                    98 -> 69
                    99 -> 236
                    100 -> 235
                    101 -> 186
                    102 -> 81
                    103 -> 70
                    104 -> 33
                    105 -> 30
                    106 -> 163
                    107 -> 62
                    108 -> 48
                    109 -> 93
                    110 -> 240
                    111 -> 158
                    112 -> 196
                    113 -> 94
                    114 -> 247
                    115 -> 107
                    116 -> 72
                    117 -> 155
                    118 -> 71
                    119 -> 17
                    120 -> 200
                    121 -> 41
                    122 -> 98
                    123 -> 82
                    124 -> 63
                    125 -> 79
                    126 -> 43
                    127 -> 212
                    128 -> 91
                    129 -> 248
                    130 -> 31
                    131 -> 116
                    132 -> 26
                    133 -> 34
                    134 -> 40
                    135 -> 253
                    136 -> 141
                    137 -> 122
                    138 -> 207
                    139 -> 244
                    140 -> 177
                    141 -> 18
                    142 -> 139
                    143 -> 25
                    144 -> 140
                    145 -> 7
                    146 -> 208
                    147 -> 105
                    148 -> 74
                    149 -> 252
                    150 -> 221
                    151 -> 153
                    152 -> 234
                    153 -> 36
                    154 -> 37
                    155 -> 231
                    156 -> 227
                    157 -> 77
                    158 -> 191
                    159 -> 66
                    160 -> 136
                    161 -> 100
                    162 -> 132
                    163 -> 54
                    164 -> 55
                    165 -> 50
                    166 -> 171
                    167 -> 159
                    168 -> 127
                    169 -> 4
                    170 -> 180
                    171 -> 233
                    172 -> 242
                    173 -> 179
                    174 -> 28
                    175 -> 216
                    176 -> 118
                    177 -> 16
                    178 -> 73
                    179 -> 238
                    180 -> 59
                    181 -> 29
                    182 -> 197
                    183 -> 119
                    184 -> 52
                    185 -> 157
                    186 -> 193
                    187 -> 27
                    188 -> 35
                    189 -> 189
                    190 -> 172
                    191 -> 174
                    192 -> 232
                    193 -> 42
                    194 -> 58
                    195 -> 144
                    196 -> 129
                    197 -> 167
                    198 -> 124
                    199 -> 237
                    200 -> 95
                    201 -> 131
                    202 -> 176
                    203 -> 53
                    204 -> 61
                    205 -> 251
                    206 -> 187
                    207 -> 101
                    208 -> 149
                    209 -> 164
                    210 -> 67
                    211 -> 184
                    212 -> 97
                    213 -> 152
                    214 -> 201
                    215 -> 205
                    216 -> 115
                    217 -> 108
                    218 -> 22
                    219 -> 5
                    220 -> 213
                    221 -> 75
                    222 -> 210
                    223 -> 169
                    224 -> 225
                    225 -> 21
                    226 -> 224
                    227 -> 211
                    228 -> 80
                    229 -> 241
                    230 -> 143
                    231 -> 102
                    232 -> 49
                    233 -> 204
                    234 -> 135
                    235 -> 188
                    236 -> 202
                    237 -> 126
                    238 -> 142
                    239 -> 156
                    240 -> 170
                    241 -> 19
                    242 -> 89
                    243 -> 181
                    244 -> 12
                    245 -> 15
                    246 -> 190
                    247 -> 11
                    248 -> 86
                    249 -> 120
                    250 -> 219
                    251 -> 0
                    252 -> 250
                    253 -> 46
                    254 -> 160
                    else -> 147
                }
                // seed xor salt supplies two starting keys: bits 0 to 7 for even positions and
                // bits 8 to 15 for odd ones. Each is reduced by shift and wrapped into 0..255, so
                // a low byte of 10 with shift 30 gives -20, which becomes 236.
                val mixed = seed xor salt
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Each position is XORed with its parity's running key. That key is then rotated
                // right by three within a byte and mixed with the character just decoded, so every
                // output depends on all earlier characters of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interning means repeated lookups hand back the same String instance.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
