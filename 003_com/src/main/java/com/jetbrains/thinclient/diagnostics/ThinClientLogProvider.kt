/*
 * Gathers log directories for the IDE log uploader and splits the session directories beside the
 * current log dir into two entries. A directory goes to the first entry when its sessions JSON
 * shares a fingerprint with those fetched from the host session, which is given ten seconds.
 * Without host fingerprints, it goes there only when it is the directory this process logs into.
 * Regex text, entry names and the error message come from decryptString, which decodes strings
 * unpacked at class init and caches each result.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.reconnect.ProjectSessionProvider
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

private val LOG: Logger = Logger.getInstance(ThinClientLogProvider::class.java)

class ThinClientLogProvider : LogProvider {
  // Returns two entries, the first for directories judged current and the second for every other
  // matching directory; any exception is logged and yields an empty list.
  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    val genericRegex = Regex(decryptString(-327543930 - -1688, 327543930 - 19846, STRING_SALT))
    val currentLogsPath = PathManager.getLogDir()

    // The log dir may itself be a session dir; the sessions are then listed in its parent.
    val currentSessionPath = currentLogsPath.takeIf { genericRegex.matches(it.name) }
    val logsParentPath = if (currentSessionPath == null) currentLogsPath else currentLogsPath.parent

    try {
      // A null project or a timeout both leave fingerprintsData null, which sends the loop into
      // its name-based fallback.
      val fingerprintsData = project?.let {
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ProjectSessionProvider.getSession(it).codeWithMeDiagnosticsModel.getFingerprints.startSuspending(Unit)
          }
        }
      }

      val currentSessionFingerprints: List<String>? = fingerprintsData?.fingerprints
      val sessionsFiles = mutableListOf<Path>()
      val gatewayFiles = mutableListOf<Path>()
      // listFiles gives null when the parent cannot be listed, and the whole parent directory is
      // then returned as one entry.
      val allSessions = logsParentPath.toFile().listFiles() ?: return listOf(LogProvider.LogsEntry("", listOf(logsParentPath)))

      for (file in allSessions) {
        if (!file.isDirectory || !genericRegex.matches(file.name)) continue
        val fpFile = file.resolve(FingerprintJsonManager.SESSIONS_JSON)
        // A session directory with no sessions JSON gets an empty list, so it can never match a
        // host fingerprint.
        val fps = if (fpFile.exists()) FingerprintJsonManager().getFingerprints(fpFile.toPath(), false) else emptyList()
        // A host that returns an empty list is non-null but never matches, so every directory then
        // lands in the second entry.
        if (hasMatchingFp(fps, currentSessionFingerprints)) {
          sessionsFiles += file.toPath()
        }
        else if (currentSessionFingerprints == null) {
          // Without host fingerprints, only the session dir this process logs into counts as current.
          if (file.name == currentSessionPath?.name) {
            sessionsFiles += file.toPath()
          } else {
            gatewayFiles += file.toPath()
          }
        } else {
          gatewayFiles += file.toPath()
        }
      }

      val logsEntry = LogProvider.LogsEntry(decryptString(-327543930 - -1686, 327543930 - 1240, STRING_SALT), sessionsFiles)
      val sessionEntry = LogProvider.LogsEntry(decryptString(-327543930 - -1687, -327543930 - -17701, STRING_SALT), gatewayFiles)
      return listOf(logsEntry, sessionEntry)
    }
    catch (e: Exception) {
      LOG.error(decryptString(-327543930 - -1684, 327543930 + 501, STRING_SALT), e)
      return emptyList()
    }
  }

  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    // Null or empty host fingerprints, or a null client list, count as no match; otherwise one
    // shared value is enough.
    if (hostFingerprints.isNullOrEmpty()) return false
    if (clientFingerprints == null) return false
    return clientFingerprints.any { it.fingerprint in hostFingerprints.orEmpty() }
  }

  companion object {
    /**
     * Seconds; passed to withTimeoutOrNull when asking the host for fingerprints.
     */
    const val GET_FINGERPRINTS_TIMEOUT: Int = 10

    private val STRING_SALT: Int = 35252764032855L.toInt()

    // Per-position masks applied while unpacking the packed string blocks.
    private val CHUNK_MASKS = intArrayOf(76, 80, 24, 63, 124, 39, 57)

    // Substitution table selecting the start key from a string's first char.
    private val STRING_KEY_TABLE = intArrayOf(
      25, 151, 103, 238, 132, 54, 74, 206, 68, 117,
      6, 168, 139, 182, 130, 159, 38, 192, 104, 73,
      127, 176, 175, 201, 247, 63, 222, 164, 5, 179,
      149, 34, 64, 124, 144, 28, 112, 181, 248, 219,
      99, 97, 236, 35, 31, 10, 193, 84, 153, 85,
      160, 185, 234, 53, 146, 56, 173, 156, 190, 46,
      26, 14, 235, 217, 91, 227, 115, 210, 220, 48,
      194, 186, 174, 39, 51, 12, 110, 223, 59, 242,
      100, 36, 228, 221, 20, 120, 196, 55, 131, 16,
      113, 214, 40, 229, 0, 203, 254, 37, 128, 80,
      78, 3, 102, 158, 218, 71, 178, 123, 15, 202,
      137, 184, 162, 211, 83, 27, 225, 42, 232, 119,
      216, 134, 244, 33, 106, 154, 205, 109, 8, 198,
      11, 213, 148, 167, 82, 212, 143, 108, 189, 72,
      239, 209, 96, 105, 118, 152, 122, 245, 161, 89,
      170, 177, 208, 98, 88, 230, 49, 2, 17, 69,
      50, 43, 138, 95, 169, 129, 197, 9, 79, 133,
      141, 187, 4, 249, 145, 243, 252, 135, 200, 114,
      166, 44, 251, 215, 195, 29, 226, 233, 93, 163,
      7, 70, 165, 47, 30, 107, 62, 66, 75, 204,
      81, 246, 76, 171, 32, 21, 241, 180, 224, 125,
      92, 155, 250, 240, 67, 13, 86, 126, 1, 58,
      61, 65, 136, 57, 60, 22, 94, 183, 87, 77,
      199, 191, 121, 207, 142, 140, 23, 147, 52, 41,
      237, 90, 24, 157, 111, 116, 150, 18, 101, 231,
      255, 172, 253, 188, 19, 45
    )

    /**
     * Companion properties initialize in declaration order, so CHUNK_MASKS must stay above this
     * call, and both arrays must exist before decryptString first runs.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decryptedStrings: Array<String?> = arrayOfNulls(5)

    // Each packed block holds length-prefixed chunks; the first chunk's length is given separately.
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(5)
      var count = 0
      // Each triple holds the packed text, its first chunk length and an XOR key. Each character
      // is XORed with the key and with the mask for its position mod 7. After a chunk, the next
      // character gives the following chunk's length. Results fill the five slots in order.
      for ((packed, firstLength, key) in listOf(Triple("", 53, 74), Triple("", 5, 120))) {
        var start = 0
        var length = firstLength
        while (true) {
          val chars = packed.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor key xor CHUNK_MASKS[j % 7]).toChar()
          }
          result[count++] = String(chars).intern()
          val next = start + length
          // A block ends when its last chunk reaches the end of the packed text.
          if (next >= packed.length) break
          length = packed[next].code
          start = next + 1
        }
      }
      return result
    }

    private fun decryptString(id: Int, seed: Int, salt: Int): String {
      // The low 16 bits of id ^ salt ^ 0x2549 pick the slot, which must fall within the five
      // filled entries.
      val index = (id xor salt xor 0x2549) and 0xffff
      // Each slot is decoded once, and later calls return the interned cached string.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Even positions start from the low byte of seed ^ salt and odd positions from its second
      // byte, each minus shift and wrapped into 0..255. For example, a low byte of 10 with a shift
      // of 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits, then XORed with the decoded char. Each
          // char's key therefore depends on the previous decoded char of the same parity, so
          // positions must be processed in order.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded string is cached in its slot, so the rolling-key pass runs at most once per
      // string.
      val decrypted = String(chars).intern()
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }
}
