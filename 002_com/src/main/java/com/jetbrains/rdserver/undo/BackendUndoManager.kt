/*
 * Serves a remote frontend's undo requests on the backend. An undo/redo request is applied to the
 * resolved file editor. Then one stack-size item is pushed through the ChangeScope for the global
 * stacks and one for each requested document. Each item is checked against the sizes the frontend
 * sent, and mismatches are collected into a message that is logged and may trigger clearing the
 * stacks. Two atomic flags are shared state: callers must pair frontendRequestExecutionStarted
 * with frontendRequestExecutionFinished, and the undo flag is set only around the actual undo or
 * redo. Message texts come from companion tables that are unpacked once and decoded lazily into a
 * cache.
 */
package com.jetbrains.rdserver.undo

import com.intellij.ide.impl.UndoRemoteBehaviorService
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdAbstractUndoRequest
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdStackSizeItem
import com.jetbrains.rd.ide.model.RdUndoFlushRequest
import com.jetbrains.rd.ide.model.RdUndoRedoRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.platform.codeWithMe.undo.RdAbstractUndoManager
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.requests.RequestExecutionContext
import com.jetbrains.rdserver.vfs.bind
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
internal class BackendUndoManager(project: Project) : RdAbstractUndoManager(project) {

    override fun createUndoSpy(): UndoSpy {
        // Each call builds a fresh BackendUndoSpy bound to this manager's project.
        return BackendUndoSpy(project)
    }

    // The undo originator is only used while no frontend request is being executed.
    override fun canUseOriginator(): Boolean {
        return !isFrontendRequestExecuting.get()
    }

    // Returns null if the document isn't backed by a VFS file.
    override fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? {
        // The reference's own file wins; the document lookup is only a second try, and either file
        // is bound to the session to produce the id.
        val docFile = docRef.file
        return if (docFile == null) {
            val file = docRef.document
                ?.let { FileDocumentManager.getInstance().getFile(it) }
                ?: return null
            file.bind(session)
        }
        else {
            docFile.bind(session)
        }
    }

    // Set while an undo or redo requested by the frontend is being applied.
    private val isFrontendUndoRequestProcessing = AtomicBoolean()
    /**
     * Read by canUseOriginator; if frontendRequestExecutionFinished is skipped after a failure,
     * the originator stays disabled.
     */
    private val isFrontendRequestExecuting = AtomicBoolean()

    internal fun frontendRequestExecutionStarted() {
        isFrontendRequestExecuting.set(true)
    }

    internal fun frontendRequestExecutionFinished() {
        isFrontendRequestExecuting.set(false)
    }

    /**
     * The when is a statement, so any other request subtype is silently ignored.
     */
    internal fun handleFrontendRequest(context: RequestExecutionContext, changeScope: ChangeScope, request: RdAbstractUndoRequest) {
        when (request) {
            is RdUndoRedoRequest -> handleUndoRedoRequest(context, changeScope, request)
            is RdUndoFlushRequest -> handleUndoFlushRequest()
        }
    }

    /**
     * This reports the undo/redo flag, not the broader request-execution flag.
     */
    internal fun isFrontendRequestProcessing() = isFrontendUndoRequestProcessing.get()

    private fun handleUndoRedoRequest(context: RequestExecutionContext, changeScope: ChangeScope, request: RdUndoRedoRequest) {
        val isUndo = request.isUndo
        val fileEditor = getFileEditor(context, request)

        // The pairs are destructured as fileId and docRef below, so the per-document reporting
        // covers exactly the ids the frontend listed.
        val docRefs = getDocRefs(context.appSession, fileEditor)
            .filter { it.fileId in request.fileIds }

        var errorMessage: String? = null

        if (!isUndoRedoAvailable(fileEditor, isUndo)) {
            // The frontend asked for an operation the backend can't perform, so nothing is undone or pushed.
            errorMessage = decodeString(-1564548477, 1564547342, -1564564192)
        }
        else {
            // The finally clause clears the flag even if undoOrRedo throws, so
            // isFrontendRequestProcessing cannot stay stuck at true.
            isFrontendUndoRequestProcessing.set(true)
            try {
                undoOrRedo(fileEditor, isUndo)
            } finally {
                isFrontendUndoRequestProcessing.set(false)
            }

            if (UndoRemoteBehaviorService.debugExperimentalFrontendUndo()) {
                LOG.warn(dumpState(fileEditor, decodeString(-1564548478, 1564547534, -1564564192)))
            }

            // Global stack sizes first, then the sizes of every document affected by the request.
            errorMessage = pushStackSizeItem(request, errorMessage, changeScope, null, null)

            // Each call receives the message built so far and returns it, possibly extended, so
            // mismatches from every document accumulate into one report.
            for ((fileId, docRef) in docRefs) {
                errorMessage = pushStackSizeItem(request, errorMessage, changeScope, fileId, docRef)
            }
        }

        // Reached both when the operation was unavailable and when any stack size disagreed.
        if (errorMessage != null) {
            reportUndoCorruption(fileEditor, errorMessage)
        }
    }

    private fun reportUndoCorruption(fileEditor: FileEditor?, errorMessage: String) {
        // With fallback disabled, only the state dump is logged; with it enabled, the editor's
        // stacks are also cleared and the resulting state is logged again.
        val enableBackendFallback = UndoRemoteBehaviorService.isBackendFallbackEnabled()
        val stacks = dumpState(fileEditor, decodeString(-2117712141, 2117714815, -2117729954))
        LOG.warn("${decodeString(-2117712142, 2117697604, -2117729954)}$enableBackendFallback\n$errorMessage\n$stacks")
        if (!enableBackendFallback) {
            return
        }
        clearStacks(fileEditor)
        LOG.warn(dumpState(fileEditor, decodeString(-2117712143, -2117720847, -2117729954)))
    }

    private fun handleUndoFlushRequest() {
        flushCurrentCommandMerger()
    }

    /**
     * A request without an editor id yields null, and the undo then runs with a null editor.
     */
    private fun getFileEditor(context: RequestExecutionContext, request: RdUndoRedoRequest): FileEditor? {
        val fileEditorId = request.fileEditorId
            ?: return null

        // requireNotNull throws IllegalArgumentException when this project has no session in the
        // client's app session, or when the host does not know the editor id.
        val session = requireNotNull(context.appSession.projectSessions.firstOrNull { it.project == project }) {
            decodeString(-1949842691, -1949849537, -1949858477)
        }

        val editorHost = BackendFileEditorHost.getInstance(session)

        val editor = requireNotNull(editorHost.getEditor(fileEditorId)) {
            decodeString(-1949842694, -1949836749, -1949858477)
        }

        return editor
    }

    /**
     * A document the frontend did not list (index -1) counts as matching, so only reported sizes
     * are compared.
     */
    private fun sameStackSizes(fileId: RdFileId?, frontendRequest: RdUndoRedoRequest, backendUndoStackSize: Int, backendRedoStackSize: Int): Boolean {
        val index = getIndex(fileId, frontendRequest)
        if (index == -1) return true

        if (backendUndoStackSize != frontendRequest.undoStackSizes[index]) return false
        if (backendRedoStackSize != frontendRequest.redoStackSizes[index]) return false

        return true
    }

    /**
     * Slot 0 of the size arrays holds the global stacks, so with fileIds [A, B], null maps to 0, A
     * to 1 and B to 2.
     */
    private fun getIndex(fileId: RdFileId?, request: RdUndoRedoRequest): Int {
        if (fileId == null) return 0

        val index = request.fileIds.indexOfFirst { it == fileId }
        if (index == -1) return -1

        return index + 1 // Global stack sizes are the very first ones
    }

    /**
     * A null docRef and fileId stand for the global stacks. Every call pushes exactly one item, so
     * the frontend gets an entry for each reported scope whether or not it matched.
     */
    private fun pushStackSizeItem(request: RdUndoRedoRequest, errorMessage: String?, changeScope: ChangeScope, fileId: RdFileId?, docRef: DocumentReference?): String? {
        val backendUndoStackSize = getStackSize(docRef, true)
        val backendRedoStackSize = getStackSize(docRef, false)
        val oldStackSizeMatches = sameStackSizes(fileId, request, backendUndoStackSize, backendRedoStackSize)

        val item: RdStackSizeItem

        val newErrorMessage = if (oldStackSizeMatches) {
            item = RdStackSizeItem(fileId, backendUndoStackSize, backendRedoStackSize)

            errorMessage
        } else {
            // Mismatching stacks are reported with invalid sizes.
            val errorMessagePart = decodeString(1925247104, -1925245974, 1925232424) + fileId +
                decodeString(1925247107, 1925249517, 1925232424)

            item = RdStackSizeItem(fileId, -1, -1)

            // An existing message "a" with a new part "b" becomes "a\nb"; with no earlier message,
            // only the part is returned.
            if (errorMessage == null) errorMessagePart else "$errorMessage\n$errorMessagePart"
        }

        changeScope.pushChange(item)

        return newErrorMessage
    }

    companion object {
        /**
         * The seven keys are applied cyclically by character position, k % 7.
         */
        private val UNPACK_KEYS = intArrayOf(108, 39, 54, 57, 34, 28, 39)

        /**
         * It holds 256 entries, indexed by the low byte of an encoded string's first character.
         */
        private val DECODE_SHIFTS = intArrayOf(
            76, 112, 83, 73, 74, 81, 234, 121, 32, 91, 134, 11, 159, 212, 138, 126,
            120, 65, 124, 142, 241, 109, 93, 188, 194, 181, 237, 211, 178, 94, 130, 216,
            6, 60, 155, 244, 191, 183, 57, 182, 50, 217, 171, 144, 17, 62, 254, 185,
            167, 133, 175, 71, 77, 99, 49, 200, 135, 213, 119, 46, 195, 13, 97, 146,
            22, 18, 78, 127, 208, 3, 103, 24, 186, 169, 128, 23, 250, 27, 150, 56,
            75, 37, 206, 192, 111, 157, 225, 2, 235, 161, 205, 113, 33, 202, 42, 48,
            88, 248, 203, 214, 139, 207, 108, 118, 204, 101, 223, 0, 143, 55, 5, 38,
            219, 31, 10, 122, 189, 53, 90, 105, 165, 25, 9, 177, 229, 52, 152, 252,
            43, 238, 184, 1, 39, 21, 132, 166, 72, 222, 16, 153, 221, 92, 187, 242,
            224, 209, 80, 30, 249, 100, 245, 40, 160, 26, 34, 14, 117, 96, 67, 59,
            251, 210, 247, 196, 149, 64, 8, 141, 61, 129, 164, 156, 145, 151, 172, 168,
            246, 201, 232, 239, 240, 170, 136, 85, 253, 28, 140, 228, 131, 179, 173, 35,
            66, 115, 180, 230, 102, 123, 44, 36, 41, 63, 231, 116, 154, 84, 162, 69,
            137, 45, 193, 197, 163, 98, 47, 236, 176, 243, 226, 79, 12, 110, 7, 227,
            15, 54, 198, 199, 215, 218, 95, 107, 190, 70, 174, 19, 51, 158, 125, 4,
            29, 87, 82, 114, 148, 233, 147, 86, 20, 68, 89, 58, 104, 106, 220, 255
        )

        // Encoded string constants, unpacked once and decoded on first use.
        private val encodedStrings: Array<String?>
        /**
         * Parallel to encodedStrings slot for slot; a null entry means that index has not been
         * decoded yet.
         */
        private val decodedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(16)
            // The second blob continues at the slot returned by the first, so both blobs fill one
            // shared 16-slot array.
            val count = unpackStrings("", 7, 95, strings, 0)
            unpackStrings("", 10, 97, strings, count)
            encodedStrings = strings
            decodedStrings = arrayOfNulls(16)
        }

        private val LOG = logger<BackendUndoManager>()

        // Splits a packed blob of length-prefixed entries into the target array and returns the next free slot.
        private fun unpackStrings(packed: String, firstLength: Int, salt: Int, target: Array<String?>, start: Int): Int {
            // The first entry's length comes from firstLength. After each entry, the character at
            // the next position gives the following entry's length, and the pos++ at the top of
            // the loop steps past it. Unpacking stops once the position reaches the end of the
            // blob.
            var count = start
            var length = firstLength
            var pos = -1
            while (true) {
                pos++
                val chars = packed.substring(pos, pos + length).toCharArray()
                var k = 0
                do {
                    // Every character is XORed with the salt combined with a key chosen by its
                    // position within the entry.
                    chars[k] = (chars[k].code xor (salt xor UNPACK_KEYS[k % 7])).toChar()
                    k++
                } while (k < chars.size)
                target[count++] = String(chars).intern()
                pos += length
                if (pos >= packed.length) {
                    return count
                }
                length = packed[pos].code
            }
        }

        private fun decodeString(selector: Int, key: Int, seed: Int): String {
            // Only the low 16 bits of the combined value are used as the index, and it must fall
            // below 16 to fit both arrays.
            val index = (selector xor seed xor 0x47a5) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first character's low byte selects the shift, so the shift depends on the
                // stored string itself.
                val shift = DECODE_SHIFTS[chars[0].code and 0xff]
                val mixed = key xor seed
                // The even key starts from the low byte of key xor seed and the odd key from the
                // second byte. Each has the shift subtracted and is wrapped into 0..255; for
                // example, a byte of 10 with a shift of 20 gives 246.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each character, its key
                // is rotated right by 3 within 8 bits and XORed with the just-decoded character,
                // so each output depends on earlier characters of the same parity.
                for (k in chars.indices) {
                    if (k % 2 == 0) {
                        chars[k] = (chars[k].code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[k].code) and 0xff
                    } else {
                        chars[k] = (chars[k].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[k].code) and 0xff
                    }
                }
                // The decoded value is cached, so later calls with the same index skip decoding.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
