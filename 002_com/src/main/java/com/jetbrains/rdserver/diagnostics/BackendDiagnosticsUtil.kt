/*
 * Collects diagnostic logs on the backend, optionally pulls logs from connected remote clients,
 * and packs them into a temporary zip that is either returned or sent to a requesting client
 * session. collectLogsBackend gathers client logs concurrently under progress reporting, names the
 * temp file from the host mode and a timestamp, and writes the archive on the IO dispatcher.
 * getLogsFromBackend first asks non-owner sessions for confirmation on the EDT, then runs the
 * collection and hands the file to the session's transmission host. Texts come from two scrambled
 * tables that are deciphered lazily and cached per slot.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rdserver.SplitBackendBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

// String constants are kept scrambled; the table is unpacked on load and each entry deciphered on first use
private val scrambledStrings: Array<String?> = arrayOfNulls<String>(24).also {
    // Seven values applied in a cycle by character index within each chunk, combined with the
    // per-call seed in unpackInto.
    val mask = intArrayOf(56, 113, 55, 39, 18, 3, 78)
    // The first call fills from slot 0 and returns the next free slot, so the second call
    // continues right after it; together they must stay within the 24 slots.
    val next = unpackInto(it, 0, "", 34, 85, mask)
    unpackInto(it, next, "", 32, 119, mask)
}
/**
 * Parallel to scrambledStrings: a slot holds the deciphered text once requested, and later
 * requests for that slot return it without deciphering again.
 */
private val decipheredStrings = arrayOfNulls<String>(24)

// Separate scrambled table for the confirmation dialog texts
private val scrambledDialogStrings: Array<String?> = arrayOfNulls<String>(5).also {
    // Same scheme with its own mask and seeds; the two calls share the five slots.
    val mask = intArrayOf(48, 105, 115, 121, 103, 62, 68)
    val next = unpackInto(it, 0, "", 47, 118, mask)
    unpackInto(it, next, "", 24, 25, mask)
}
/**
 * Parallel cache for scrambledDialogStrings, filled by decodeDialogString.
 */
private val decipheredDialogStrings = arrayOfNulls<String>(5)

/**
 * Logger is named after BackendDiagnosticsHost, so these messages appear under that category.
 */
private val logger: Logger = logger<BackendDiagnosticsHost>()

/**
 * Returns the zip file the caller must consume; it is created with delete-on-exit, so it may
 * disappear when the process ends.
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
    // Truncating the Long keeps its low 32 bits; this seed is xored into both the id and the key
    // inside decodeString.
    val stringSeed = 58780050504767L.toInt()
    // Without collectClientLogs the list is empty, so writeZippedLogs receives no client archives.
    val userLogs = if (collectClientLogs) {
        // Client collection can take long, so this step is cancellable by the user.
        withProgress(
            project,
            IdeBundle.message(decodeString(-871922347, -871915471, stringSeed)),
            cancellable = true
        ) {
            collectClientLogs()
        }
    }
    else emptyList()

    // The archive name prefix depends on whether the process runs as a remote development host.
    val name = if (AppMode.isRemoteDevHost()) (decodeString(-871922345, -871910268, stringSeed)) else (decodeString(-871922346, -871914033, stringSeed))
    val currentTimeString = SimpleDateFormat(decodeString(-871922351, -871923510, stringSeed)).format(Date())
    // The name is the mode prefix, a separator and the formatted current time, so repeated
    // collections get distinct names.
    val zippedLogsFile = FileUtil.createTempFile(
        name + decodeString(-871922352, 871922504, stringSeed) + currentTimeString,
        decodeString(-871922349, -871922606, stringSeed),
        true
    )

    // Writing is not cancellable once started, so the archive is not left half written by a user
    // cancel.
    withProgress(project, IdeBundle.message(decodeString(-871922339, 871891654, stringSeed)), false) {
        // Zipping is blocking disk work, so it runs on the IO dispatcher instead of the caller's
        // thread.
        withContext(Dispatchers.IO) {
            writeZippedLogs(project, zippedLogsFile, userLogs)
        }
    }

    return zippedLogsFile
}

/**
 * With no project there is no place to show background progress, so the action just runs in a
 * child scope and title and cancellable are ignored.
 */
private suspend fun <T> withProgress(
    project: Project?,
    title: @Nls String,
    cancellable: Boolean,
    action: suspend CoroutineScope.() -> T,
): T {
    return if (project == null) {
        coroutineScope(action)
    } else {
        withBackgroundProgress(project, title, cancellable, action)
    }
}

/**
 * Starting from the current app session, gathers the remote sessions of every project it has open,
 * drops the current client if it is itself remote, and returns one result per distinct client.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
    val backendProjectSession = ClientSessionsUtil.getCurrentSession(application)
    // Null when the current session is local; the filter below then compares against null and
    // keeps every remote session.
    val projectSession = backendProjectSession.takeIf { it.isRemote }
    val filteredProjectSessions = backendProjectSession.projectSessions
        .flatMap { ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE) }
        .filter { it.clientId != projectSession?.clientId }
    // One client can have several projects open; distinct keeps one app session per client so its
    // logs are fetched once.
    val clientSessions = filteredProjectSessions.map { it.appSession }.distinct()
    // Progress is sized by client count and the sessions are processed in parallel; results keep
    // the list's shape of file, client name and error.
    return reportProgress(clientSessions.size) { reporter ->
        clientSessions.mapConcurrent { collectSessionLogs(reporter, it) }
    }.toList()
}

/**
 * For each entry, copies the client's archive into the shared zip under a per-client prefix and
 * deletes the temp copy, then logs any error; an entry may have both a file and an error.
 */
internal fun archiveUserLogs(
    userLogs: List<Triple<File?, String, String?>>,
    prefixGenerator: UniqueNameGenerator,
    compressor: Compressor.Zip,
) {
    val stringSeed = 83868137680150L.toInt()
    for ((archivedLogDir, clientName, error) in userLogs) {
        // Sanitizing makes the client name usable as a path, and the generator makes the prefix
        // unique, so two clients with the same name do not overwrite each other.
        val prefix = prefixGenerator.generateUniqueName(FileUtil.sanitizeFileName(clientName))
        if (archivedLogDir != null) {
            compressor.addAllFromZip(archivedLogDir.toPath(), prefix)
            // Deletion comes after the copy, since the contents are needed by addAllFromZip first.
            archivedLogDir.toPath().deleteTempDirectory()
        }
        if (error != null) {
            logger.error(decodeString(311284850, 311278200, stringSeed) + clientName + decodeString(311284851, 311264718, stringSeed) + error)
        }
    }
}

/**
 * Asks the client's diagnostics host for its log; a null answer becomes a
 * LogTransmissionException, otherwise the log is transferred under an indeterminate progress step
 * and a local file returned.
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File {
    val stringSeed = 60194988116775L.toInt()
    val clientLogs =
        BackendDiagnosticsHost.getInstance(session).getLog()
            ?: throw LogTransmissionException(decodeString(1021473368, -1021462556, stringSeed))
    return indeterminateStep(IdeBundle.message(decodeString(1021473371, -1021446368, stringSeed))) {
        transmitClientLogs(clientLogs, session.name, session)
    }
}

/**
 * Reads the project fingerprint file and keeps only the fingerprint values.
 */
fun getFingerprints() : FingerprintsData {
    val fingerprintJsonManager = FingerprintJsonManager()
    val fingerprints =
        fingerprintJsonManager.getFingerprints(
            fingerprintJsonManager.projectFingerprintFilePath,
            true
        )
    return FingerprintsData(fingerprints.map { it.fingerprint })
}

/**
 * Returns null if the log collection is declined or the backend logs cannot be collected and sent.
 */
suspend fun getLogsFromBackend(
    projectId: RdProjectId?,
    session: ClientAppSession,
): LogFileData? {
    val stringSeed = 135474446124003L.toInt()
    logger.info(decodeString(-1707279719, 1707309998, stringSeed))
    val projectSessionName = session.name
    // If the dialog is declined nothing is collected and null is returned.
    if (!askForLogCollection(projectId, session, projectSessionName)) {
        return null
    }

    try {
        val project = projectId?.toProject()
        // Client logs are always included when a client requests backend logs.
        val file = collectLogsBackend(project, true)
        // The transmission host is fetched on the EDT.
        val projectTransmissionService = withContext(Dispatchers.EDT) { session.transmissionHost() }

        // A fresh random UUID identifies this transfer; the same name and UUID are returned so the
        // requester can match the incoming file.
        val transmission = FileTransmissionRequest(
            name = decodeString(-1707279720, 1707284250, stringSeed),
            uuid = UUID.randomUUID()
        )
        // The send is not awaited: the function returns immediately, and the handler deletes the
        // temp file whether the send succeeds or fails, since it ignores both result and
        // exception.
        projectTransmissionService.sendFileAsync(file, transmission).handleAsync { _, _ ->
            file.toPath().deleteTempDirectory()
        }

        return LogFileData(name = transmission.name, uuid = transmission.uuid)
    } catch (t: Throwable) {
        logger.warn(decodeString(-1707279718, -1707304349, stringSeed), t)
        return null
    }
}

/**
 * Returns true at once for the owner; otherwise shows a modal OK/Cancel dialog and returns true
 * only if OK was pressed.
 */
private suspend fun askForLogCollection(
    projectId: RdProjectId?,
    session: ClientAppSession,
    clientDescription: String,
): Boolean {
    if (session.isOwner) {
        // The owner is not asked for confirmation
        return true
    }
    @Suppress("UsagesOfObsoleteApi")
    return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
        writeIntentReadAction {
            val stringSeed = 70646693510900L.toInt()
            // The message names the requesting client and the host's log directory so the host
            // user knows what will be shared.
            Messages.showOkCancelDialog(
                projectId?.toProject(),
                SplitBackendBundle.message(decodeDialogString(1223539696, -1223528888, stringSeed), clientDescription, PathManager.getLogPath()),
                PlatformSplitBundle.message(decodeDialogString(1223539698, -1223531155, stringSeed)),
                SplitBackendBundle.message(decodeDialogString(1223539701, -1223528840, stringSeed)),
                CommonBundle.getCancelButtonText(),
                Messages.getWarningIcon()
            ) == Messages.OK // check that user pressed ok
        }
    }
}

/**
 * Maps the id to a 16-bit slot via seed and constant, and xors the key with the seed; the two ids
 * passed with the same seed differ only in low bits, selecting neighbouring slots.
 */
private fun decodeString(id: Int, key: Int, seed: Int): String =
    decipher(scrambledStrings, decipheredStrings, STRING_SHIFTS, (id xor seed xor 0x396a) and 0xffff, key xor seed)

private fun decodeDialogString(id: Int, key: Int, seed: Int): String =
    decipher(scrambledDialogStrings, decipheredDialogStrings, DIALOG_STRING_SHIFTS, (id xor seed xor 0x8505) and 0xffff, key xor seed)

// Splits a packed string of length-prefixed chunks and unmasks every chunk; returns the next free slot
private fun unpackInto(strings: Array<String?>, start: Int, packed: String, firstChunkLength: Int, seed: Int, mask: IntArray): Int {
    var next = start
    var offset = 0
    var chunkLength = firstChunkLength
    while (true) {
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
            // The mask cycles every seven characters and is xored together with the table seed.
            chars[index] = (chars[index].code xor (seed xor mask[index % 7])).toChar()
            index++
        } while (index < chars.size)
        strings[next++] = String(chars).intern()
        offset += chunkLength
        if (offset >= packed.length) return next
        chunkLength = packed[offset].code
        offset++
    }
}

/**
 * Picks a shift from the table by the low byte of the first character, derives separate running
 * keys for even and odd positions, and deciphers in place.
 */
private fun decipher(scrambled: Array<String?>, cache: Array<String?>, shifts: IntArray, slot: Int, key: Int): String {
    cache[slot]?.let { return it }
    val chars = scrambled[slot]!!.toCharArray()
    val shift = shifts[chars[0].code and 0xff]
    var evenKey = (key and 0xff) - shift
    // Wraps the difference into 0..255; for example key low byte 10 and shift 30 give -20, then
    // 236.
    if (evenKey < 0) {
        evenKey += 256
    }
    // The odd-position key comes from bits 8 to 15 of the key.
    var oddKey = ((key and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
        oddKey += 256
    }
    for (index in chars.indices) {
        if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // The shift pair masked to 8 bits is a right rotation by 3, e.g. 9 (00001001) becomes
            // 33 (00100001), then mixed with the deciphered char, so each char depends on the
            // previous one of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        } else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
    }
    val result = String(chars).intern()
    cache[slot] = result
    return result
}

/**
 * 256 entries, one for each possible low byte of a string's first character.
 */
private val STRING_SHIFTS = intArrayOf(
    20, 53, 21, 128, 186, 214, 103, 0, 199, 80, 198, 81, 125, 236, 69, 227,
    25, 3, 166, 116, 110, 170, 181, 14, 252, 71, 82, 55, 222, 154, 188, 122,
    119, 192, 42, 145, 159, 88, 22, 133, 229, 79, 36, 93, 117, 147, 13, 97,
    234, 65, 127, 167, 138, 158, 242, 215, 85, 204, 205, 143, 173, 94, 74, 23,
    169, 150, 118, 37, 89, 220, 185, 241, 59, 179, 211, 134, 165, 10, 9, 163,
    243, 157, 83, 5, 47, 230, 183, 151, 52, 223, 18, 164, 49, 208, 111, 235,
    139, 148, 105, 253, 212, 132, 200, 26, 54, 189, 177, 4, 107, 67, 250, 6,
    197, 28, 191, 124, 247, 8, 87, 72, 153, 251, 98, 142, 27, 46, 210, 60,
    102, 114, 168, 86, 44, 131, 144, 244, 190, 155, 209, 56, 12, 35, 43, 19,
    196, 120, 108, 180, 216, 50, 240, 246, 178, 162, 34, 106, 84, 113, 161, 11,
    176, 123, 17, 201, 203, 61, 152, 146, 233, 135, 231, 172, 255, 239, 95, 104,
    33, 101, 219, 217, 221, 141, 206, 224, 109, 228, 99, 238, 7, 45, 254, 77,
    29, 193, 31, 130, 140, 100, 57, 58, 41, 66, 70, 48, 78, 73, 194, 63,
    187, 51, 32, 237, 156, 225, 195, 15, 175, 75, 245, 136, 232, 213, 137, 160,
    207, 16, 24, 182, 249, 149, 38, 129, 126, 174, 248, 40, 121, 115, 91, 68,
    62, 1, 64, 90, 30, 2, 226, 76, 96, 92, 202, 39, 112, 171, 184, 218,
)

/**
 * Same layout as STRING_SHIFTS, used only by decodeDialogString.
 */
private val DIALOG_STRING_SHIFTS = intArrayOf(
    138, 36, 198, 211, 224, 107, 74, 239, 139, 10, 113, 115, 238, 184, 245, 246,
    96, 191, 131, 89, 21, 130, 156, 109, 94, 66, 207, 167, 50, 216, 3, 47,
    2, 32, 119, 81, 247, 173, 223, 248, 41, 87, 92, 169, 72, 90, 114, 253,
    249, 25, 118, 151, 98, 15, 59, 51, 48, 53, 222, 185, 255, 135, 250, 63,
    55, 29, 16, 243, 163, 232, 93, 60, 146, 102, 202, 35, 8, 134, 145, 17,
    104, 84, 186, 73, 189, 141, 171, 117, 212, 80, 147, 58, 209, 159, 37, 242,
    157, 123, 230, 79, 170, 126, 85, 132, 252, 205, 175, 215, 56, 200, 172, 52,
    43, 217, 235, 148, 241, 33, 220, 152, 174, 111, 67, 71, 22, 234, 225, 188,
    49, 166, 5, 61, 213, 18, 112, 237, 178, 195, 120, 65, 106, 23, 153, 75,
    27, 160, 68, 88, 12, 124, 11, 103, 254, 46, 214, 0, 221, 137, 251, 57,
    14, 187, 182, 69, 181, 199, 128, 54, 4, 244, 91, 218, 30, 155, 45, 201,
    136, 129, 154, 183, 177, 39, 150, 95, 197, 236, 1, 116, 161, 158, 204, 76,
    38, 233, 176, 34, 164, 192, 165, 101, 82, 19, 180, 140, 208, 9, 121, 7,
    99, 108, 28, 6, 64, 194, 110, 203, 127, 196, 162, 190, 24, 31, 62, 105,
    219, 193, 97, 142, 125, 77, 229, 133, 13, 210, 149, 179, 122, 231, 20, 100,
    168, 78, 240, 86, 226, 143, 40, 70, 42, 144, 44, 228, 206, 83, 227, 26,
)
