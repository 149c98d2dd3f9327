/*
 * Builds one patch for a client session that carries the initial text and caret state of the given
 * text controls, and returns it. It then schedules markup recovery for the affected documents and
 * editors on the application thread. getEditorStates opens an accumulating session on the
 * session's patch engine and lets each resolved document synchronizer and editor synchronizer
 * record into it. It closes any patch session it leaves open, whether building succeeds or throws.
 * Log and assertion messages come from a packed table unpacked once at load and decoded per entry
 * on demand by decodeString, which caches each result.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.fileLogger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendEditorMarkupModelContributor
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine

/**
 * Passed as strId to every decodeString call, where it is combined with the index to pick a slot
 * and with params to form the per-entry key.
 */
private const val STRING_KEY = -330391568

/**
 * Encrypted string table, unpacked once from two packed blocks.
 */
private val `$encryptedStrings`: Array<String?> = arrayOfNulls<String>(17).also { table ->
    var count = 0
    // Each block: packed data, length of its first entry, xor key. Every later entry is preceded by its length.
    for ((data, firstLength, key) in listOf(Triple("", 27, 65), Triple("", 13, 27))) {
        var length = firstLength
        var position = -1
        while (true) {
            // Starting at -1 makes the first entry begin at 0; for later entries this increment
            // steps past the length character read at the bottom of the loop.
            position++
            val chars = data.substring(position, position + length).toCharArray()
            for (i in chars.indices) {
                // The mask depends on the character's position within its entry modulo 7, and it
                // is combined with the block key, so each character is xored with key xor mask.
                val mask = when (i % 7) {
                    0 -> 30
                    1 -> 22
                    2 -> 10
                    3 -> 36
                    4 -> 18
                    5 -> 27
                    else -> 7
                }
                chars[i] = (chars[i].code xor (key xor mask)).toChar()
            }
            table[count++] = String(chars).intern()
            position += length
            // A block ends once position reaches the end of its data, and the outer loop then
            // moves to the next block.
            if (position >= data.length) break
            // The character right after an entry holds the length of the next entry as its char
            // code.
            length = data[position].code
        }
    }
}

/**
 * Cache of decoded strings, indexed like the packed table; a null slot means that entry has not
 * been decoded yet.
 */
private val flags: Array<String?> = arrayOfNulls<String>(17)

/**
 * Decodes the table entry selected by [index] and [strId], caching the result.
 */
private fun decodeString(
        index: Int,
        params: Int,
        strId: Int
): String {
    // Only the low 16 bits are kept, and the result must fall in 0..16 to address the 17-slot
    // arrays.
    val fields: Int = (index xor strId xor 0xFFFFF6B0.toInt()) and 0xFFFF
    val data = `$encryptedStrings`
    // Decoding happens at most once per slot; every later call returns the cached string.
    if (flags[fields] == null) {
        val chars = data[fields]!!.toCharArray()
        // The low byte of the entry's first character selects a substitution value from this fixed
        // 256-way map, with else covering 255; the result is subtracted from both key bytes below.
        val arr = when (chars[0].code and 0xFF) {
            0 -> 235
            1 -> 26
            2 -> 174
            3 -> 77
            4 -> 226
            5 -> 14
            6 -> 114
            7 -> 101
            8 -> 37
            9 -> 233
            10 -> 189
            11 -> 48
            12 -> 7
            13 -> 210
            14 -> 165
            15 -> 196
            16 -> 28
            17 -> 241
            18 -> 35
            19 -> 39
            20 -> 208
            21 -> 176
            22 -> 129
            23 -> 33
            24 -> 100
            25 -> 148
            26 -> 204
            27 -> 10
            28 -> 107
            29 -> 56
            30 -> 181
            31 -> 8
            32 -> 182
            33 -> 230
            34 -> 112
            35 -> 91
            36 -> 5
            37 -> 185
            38 -> 234
            39 -> 89
            40 -> 44
            41 -> 150
            42 -> 193
            43 -> 177
            44 -> 31
            45 -> 121
            46 -> 157
            47 -> 251
            48 -> 41
            49 -> 162
            50 -> 123
            51 -> 206
            52 -> 90
            53 -> 118
            54 -> 12
            55 -> 34
            56 -> 194
            57 -> 169
            58 -> 192
            59 -> 47
            60 -> 108
            61 -> 58
            62 -> 222
            63 -> 0
            64 -> 163
            65 -> 154
            66 -> 207
            67 -> 164
            68 -> 184
            69 -> 30
            70 -> 143
            71 -> 247
            72 -> 146
            73 -> 168
            74 -> 64
            75 -> 186
            76 -> 102
            77 -> 75
            78 -> 243
            79 -> 17
            80 -> 217
            81 -> 172
            82 -> 137
            83 -> 80
            84 -> 69
            85 -> 79
            86 -> 232
            87 -> 94
            88 -> 46
            89 -> 50
            90 -> 36
            91 -> 144
            92 -> 24
            93 -> 96
            94 -> 43
            95 -> 191
            96 -> 20
            97 -> 166
            98 -> 106
            99 -> 134
            100 -> 253
            101 -> 135
            102 -> 117
            103 -> 153
            104 -> 212
            105 -> 142
            106 -> 38
            107 -> 132
            108 -> 65
            109 -> 220
            110 -> 133
            111 -> 215
            112 -> 170
            113 -> 183
            114 -> 209
            115 -> 15
            116 -> 93
            117 -> 229
            118 -> 116
            119 -> 125
            120 -> 128
            121 -> 214
            122 -> 227
            123 -> 237
            124 -> 246
            125 -> 211
            126 -> 119
            127 -> 84
            128 -> 42
            129 -> 78
            130 -> 53
            131 -> 240
            132 -> 19
            133 -> 63
            134 -> 109
            135 -> 95
            136 -> 245
            137 -> 131
            138 -> 248
            139 -> 54
            140 -> 68
            141 -> 238
            142 -> 228
            143 -> 51
            144 -> 73
            145 -> 141
            146 -> 225
            147 -> 27
            148 -> 197
            149 -> 3
            150 -> 249
            151 -> 40
            152 -> 97
            153 -> 205
            154 -> 244
            155 -> 21
            156 -> 178
            157 -> 25
            158 -> 200
            159 -> 82
            160 -> 67
            161 -> 167
            162 -> 152
            163 -> 4
            164 -> 195
            165 -> 103
            166 -> 70
            167 -> 49
            168 -> 213
            169 -> 139
            170 -> 255
            171 -> 11
            172 -> 130
            173 -> 203
            174 -> 136
            175 -> 126
            176 -> 242
            177 -> 188
            178 -> 29
            179 -> 72
            180 -> 198
            181 -> 98
            182 -> 32
            183 -> 92
            184 -> 187
            185 -> 2
            186 -> 86
            187 -> 76
            188 -> 155
            189 -> 175
            190 -> 156
            191 -> 57
            192 -> 160
            193 -> 59
            194 -> 202
            195 -> 140
            196 -> 122
            197 -> 45
            198 -> 221
            199 -> 115
            200 -> 71
            201 -> 231
            202 -> 52
            203 -> 1
            204 -> 23
            205 -> 120
            206 -> 252
            207 -> 149
            208 -> 190
            209 -> 254
            210 -> 124
            211 -> 62
            212 -> 16
            213 -> 199
            214 -> 105
            215 -> 218
            216 -> 224
            217 -> 9
            218 -> 88
            219 -> 74
            220 -> 145
            221 -> 159
            222 -> 22
            223 -> 66
            224 -> 104
            225 -> 239
            226 -> 81
            227 -> 179
            228 -> 60
            229 -> 127
            230 -> 151
            231 -> 83
            232 -> 171
            233 -> 216
            234 -> 110
            235 -> 223
            236 -> 113
            237 -> 158
            238 -> 61
            239 -> 99
            240 -> 87
            241 -> 161
            242 -> 111
            243 -> 138
            244 -> 219
            245 -> 18
            246 -> 201
            247 -> 6
            248 -> 180
            249 -> 250
            250 -> 236
            251 -> 173
            252 -> 55
            253 -> 13
            254 -> 85
            else -> 147
        }
        val key1 = arr
        // The two low bytes of params xor strId seed separate keys for even and odd character
        // positions.
        val key0 = params xor strId
        var lo = key0 and 0xFF
        // The subtraction wraps modulo 256, e.g. a low byte of 10 and a key1 of 37 give -27, then
        // 229.
        lo -= key1
        if (lo < 0) {
            lo += 256
        }
        var hi = (key0 and 0xFFFF).ushr(8)
        hi -= key1
        if (hi < 0) {
            hi += 256
        }
        for (i in chars.indices) {
            // Even positions are decoded with the lo key and odd positions with the hi key, and
            // each key evolves independently.
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor lo).toChar()
                // After the final mask, this acts as an 8-bit rotate left by 5, e.g. 200
                // (11001000) becomes 25 (00011001) before the xor.
                lo = lo shl 5 or lo.ushr(3)
                // Each key is mixed with the character just decoded, so an entry can only be
                // decoded from its start in order.
                lo = lo xor chars[i].code
                lo = 0xFF and lo
            } else {
                chars[i] = (chars[i].code xor hi).toChar()
                hi = hi shl 5 or hi.ushr(3)
                hi = hi xor chars[i].code
                hi = 0xFF and hi
            }
        }
        flags[fields] = String(chars).intern()
    }
    return flags[fields]!!
}

/**
 * Returns a merged [RdPatch] with all editor states that should be sent over to the specified [session]'s client.
 *
 * @see BackendEditorMarkupModelContributor.recoverMarkupState
 */
internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
    // Empty ids fail only when JVM assertions are enabled; otherwise an empty list yields a patch
    // with nothing recorded.
    assert(ids.isNotEmpty()) { decodeString(330393920, 330370981, STRING_KEY) }
    LOG.warn(decodeString(330393921, 330383795, STRING_KEY) + session.clientId + decodeString(330393922, -330369603, STRING_KEY) + ids)

    val editorStates: RdPatch = try {
        val backendEditorHost = BackendEditorHost.getInstance(session)
        val engine = session.getEngine()
        val patchName = decodeString(330393923, -330388866, STRING_KEY)
        engine.softAssertThereIsNoActivePatch(decodeString(330393924, -330372318, STRING_KEY))
        // Captured so that cleanup only closes patch sessions this call left open, not one that
        // was already active.
        val hadActivePatch = engine.hasActivePatch
        val builtPatch: RdPatch = try {
            val token = engine.openAccumulatingSession(false, patchName)
            // use closes the accumulating session when the block ends, even if building the patch
            // throws.
            token.use {
                val logger = fileLogger()
                // An exception from a synchronizer is logged and ends the loop early, but the
                // patch is still built from whatever was recorded before it.
                runCatching {
                    with(token.session.changeScope) {
                        ids.forEach { textControlId ->
                            val documentId = textControlId.documentId
                            // Ids whose document has no synchronizer in this session are skipped
                            // without error.
                            val synchronizer = documentId.toSynchronizerOrNull(session) ?: return@forEach
                            val patchEngineSynchronizer = synchronizer as? PatchEngineDocumentSynchronizer
                            // Only patch-engine document synchronizers send initial text; other
                            // kinds contribute caret state alone.
                            patchEngineSynchronizer?.sendInitialTextChange()

                            // Send initial caret positions
                            val backEditorSychronizer = backendEditorHost.tryGetSynchronizer(textControlId)
                            backEditorSychronizer?.sendInitialCaretState()
                        }
                    }
                }.getOrLogException(logger)
                // The built patch is the value of the use block, so it becomes builtPatch.
                token.session.buildPatchAndClear()
            }
        } catch (e: Throwable) {
            // On failure, any session opened here that is still active is logged as an error.
            // Every active session is then closed, nested ones included, before the exception is
            // rethrown.
            if (!hadActivePatch && engine.hasActivePatch) {
                logger<PatchEngine>().error(decodeString(330393929, 330386236, STRING_KEY))
                while (engine.hasActivePatch) {
                    engine.closeCurrentSession(decodeString(330393930, 330370422, STRING_KEY) + patchName)
                }
            }
            throw e
        }
        // The success path repeats the same leak check, so the engine is left as it was found
        // before the patch is returned.
        if (!hadActivePatch && engine.hasActivePatch) {
            logger<PatchEngine>().error(decodeString(330393927, -330389649, STRING_KEY))
            while (engine.hasActivePatch) {
                engine.closeCurrentSession(decodeString(330393928, -330379892, STRING_KEY) + patchName)
            }
        }
        // Markup recovery runs later on the application thread, so the caller gets the patch
        // before markup state has been recovered.
        application.invokeLater {
            // The session may be disposed between scheduling and running; recovery is then
            // dropped.
            if (session.isDisposed) return@invokeLater

            // The sets collapse ids that share a document or editor, so each is recovered once.
            val affectedDocuments = HashSet<Document>()
            val affectedEditors = HashSet<Editor>()

            ids.forEach { textControlId ->
                val documentId = textControlId.documentId
                documentId.toSynchronizerOrNull(session)
                    ?.let { doc ->
                        affectedDocuments.add(doc.document)
                        // An editor is looked up only when its document resolved; an id without a
                        // document synchronizer adds neither.
                        backendEditorHost.tryGetSynchronizer(textControlId)
                            ?.let { affectedEditors.add(it.editor) }
                    }
            }

            val markupHost = BackendMarkupHost.getInstance(session)
            // A document can belong to several projects, so recovery is requested once per project
            // session, and documents with no contributor there are skipped.
            for (document in affectedDocuments)
                for (projectSession in session.projectSessions)
                    markupHost.getContributor(document, projectSession.project)?.recoverMarkupState()

            for (editor in affectedEditors)
                markupHost.getContributor(editor)?.recoverMarkupState()
        }
        builtPatch
    } catch (e: Throwable) {
        // Also covers failures in getInstance and getEngine before patching starts; the exception
        // is logged and rethrown unchanged.
        LOG.warn(decodeString(330393932, 330386056, STRING_KEY))
        throw e
    }
    LOG.warn(decodeString(330393931, -330378286, STRING_KEY))
    return editorStates
}

/**
 * Declared last, yet it is initialized with the other top-level properties before any function
 * call can use it.
 */
private val LOG: Logger = Logger.getInstance(BackendEditorHost::class.java)
