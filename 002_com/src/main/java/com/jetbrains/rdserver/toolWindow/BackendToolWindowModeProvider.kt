/*
 * Chooses a ToolWindowExtractorMode for a tool window id on the backend by trying sources in a
 * fixed order: a registry override, the session's view-model extractor, the ToolWindowExtractorEP
 * extension point, the tool window factory type, and finally a built-in table of ids that differs
 * between controller and non-controller app sessions. The ids, registry keys and bundle keys it
 * compares against are stored encoded. The init block unpacks them once, and decrypt decodes each
 * one lazily, caching it by slot. A controller project session never receives a mode whose
 * isUnsupported is true and gets DISABLE instead.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {

  /**
   * Holds 25 encoded entries built by init, and decrypt reaches them only through its computed
   * slot, so every slot produced there has to fall within 0..24.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache parallel to encryptedStrings, where a null entry means that slot has not been decoded
   * yet.
   */
  private val decryptedStrings: Array<String?>

  // Per-position masks applied while unpacking the string table
  private val CHUNK_MASKS = intArrayOf(13, 84, 54, 39, 77, 110, 8)

  // Key offsets selected by the first char of an encrypted string
  private val KEY_OFFSETS = intArrayOf(
    124, 123, 0, 68, 80, 182, 53, 49, 117, 94,
    131, 148, 249, 154, 86, 227, 73, 215, 196, 170,
    247, 67, 63, 54, 106, 29, 31, 203, 155, 71,
    161, 60, 41, 158, 174, 237, 231, 43, 179, 92,
    172, 50, 175, 192, 235, 171, 136, 55, 246, 7,
    199, 105, 114, 229, 34, 255, 185, 130, 75, 238,
    37, 23, 99, 42, 81, 201, 112, 198, 162, 159,
    217, 56, 118, 2, 25, 77, 193, 98, 18, 210,
    183, 125, 96, 132, 224, 189, 35, 44, 103, 91,
    144, 36, 15, 88, 9, 241, 70, 181, 150, 234,
    26, 164, 13, 97, 168, 87, 248, 61, 129, 74,
    17, 226, 108, 113, 109, 48, 252, 10, 207, 95,
    5, 157, 209, 222, 30, 93, 243, 6, 191, 233,
    45, 212, 65, 180, 64, 14, 4, 47, 184, 127,
    20, 84, 160, 46, 218, 244, 11, 104, 133, 232,
    51, 225, 85, 134, 230, 22, 137, 146, 57, 167,
    111, 176, 138, 245, 122, 208, 251, 153, 12, 216,
    120, 242, 27, 188, 211, 163, 178, 66, 1, 220,
    119, 82, 156, 69, 143, 177, 72, 62, 195, 100,
    140, 3, 39, 101, 145, 116, 214, 149, 250, 40,
    205, 28, 165, 213, 187, 254, 186, 221, 128, 89,
    19, 78, 202, 223, 151, 240, 126, 52, 147, 58,
    38, 194, 219, 102, 253, 76, 8, 21, 107, 152,
    16, 190, 141, 197, 173, 115, 206, 239, 236, 135,
    200, 169, 83, 228, 204, 110, 142, 33, 121, 79,
    166, 24, 139, 90, 32, 59
  )

  init {
    // Unpacks two blobs of length-prefixed chunks into the encrypted string table
    val strings = arrayOfNulls<String>(25)
    var count = 0
    var blob = ""
    var blobLength = blob.length
    // The first chunk has a fixed length of 7, and each later chunk's length is read from the
    // single char that follows the previous chunk.
    var chunkLength = 7
    // pos starts at -1 because the loop increments it before reading. The first chunk therefore
    // covers 0..6, the length char sits at 7, and the next chunk starts at 8.
    var pos = -1
    var key = 65
    var secondBlob = false
    while (true) {
      pos++
      val chars = blob.substring(pos, pos + chunkLength).toCharArray()
      var j = 0
      do {
        // The mask index is j % 7, so the masks repeat every seven chars of a chunk, and all of
        // them are combined with the current blob's key.
        chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        j++
      } while (j < chars.size)
      strings[count++] = String(chars).intern()
      pos += chunkLength
      if (pos < blobLength) {
        chunkLength = blob[pos].code
        continue
      }
      // When the first blob is exhausted, the loop restarts on the second blob with a first-chunk
      // length of '1'.code (49) and key 15, and it stops once the second blob is also exhausted.
      if (secondBlob) break
      blob = ""
      blobLength = blob.length
      chunkLength = '1'.code
      pos = -1
      key = 15
      secondBlob = true
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(25)
  }

  /**
   * The first source that yields a mode wins, and a null id short-circuits straight to DISABLE
   * without consulting any source.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    var tmpMode: ToolWindowExtractorMode?
    when {
      id == null -> tmpMode = ToolWindowExtractorMode.DISABLE
      else -> {
        tmpMode = getForcedMode(id)
        if (tmpMode == null) {
          val tmpViewModelExtractor = findViewModelExtractor(id, session)
          if (tmpViewModelExtractor != null) {
            tmpMode = tmpViewModelExtractor.mode
          }
          else {
            val tmpViewModelExtractorEP: ToolWindowExtractorEP? =
              ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
            if (tmpViewModelExtractorEP != null) {
              tmpMode = tmpViewModelExtractorEP.mode
            }
            else {
              val tmpToolWindowFactory = findToolWindowFactory(id)
              tmpMode = when {
                tmpToolWindowFactory is ViewModelToolWindowFactory -> ToolWindowExtractorMode.PER_CLIENT
                else -> getDefaultMode(id, session)
              }
            }
          }
        }
      }
    }
    return when {
      // This checks the project session's controller flag, whereas getDefaultMode branches on the
      // app session's flag, so the two can differ.
      session.isController && tmpMode!!.isUnsupported -> ToolWindowExtractorMode.DISABLE
      else -> tmpMode!!
    }
  }

  private fun getDefaultMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    // salt is the low 32 bits of the literal, and it is passed to every decrypt call in this
    // method together with each call's own index and key seed.
    val salt = 13000471531284L.toInt()
    when {
      decrypt(394520700 - (-11575).toChar().code, 394520700 - (-19334).toChar().code, salt) == id ||
      decrypt(394520700 - (-11572).toChar().code, 394520700 - 29607, salt) == id ||
      decrypt(394520700 - (-11573).toChar().code, -394520700 - -(-22634).toChar().code, salt) == id ||
      decrypt(394520700 - (-11578).toChar().code, 394520700 - (-32599).toChar().code, salt) == id -> return ToolWindowExtractorMode.MIRROR
      decrypt(394520700 - (-11579).toChar().code, 394520700 - 27455, salt) == id -> return ToolWindowExtractorMode.FALLBACK
      decrypt(394520700 - (-11576).toChar().code, 394520700 - (-12226).toChar().code, salt) == id -> return ToolWindowExtractorMode.DISABLE
    }

    val appSession = session.appSession
    when {
      // For a controller app session, any id not matched below falls through to
      // PROJECTOR_STEALING.
      appSession.isController ->
        return when {
          decrypt(394520700 - (-11577).toChar().code, -394520700 - -(-29762).toChar().code, salt) == id ->
            if (Registry.`is`(decrypt(394520700 - (-11582).toChar().code, 394520700 - (-27659).toChar().code, salt)))
              ToolWindowExtractorMode.PROJECTOR_INSTANCING
            else ToolWindowExtractorMode.PER_CLIENT
          // This id gets MIRROR only while its registry flag is off. With the flag on, evaluation
          // continues with the following branches.
          decrypt(394520700 - (-11583).toChar().code, -394520700 - -(-20311).toChar().code, salt) == id &&
          !Registry.`is`(decrypt(394520700 - (-11580).toChar().code, -394520700 - -31970, salt)) -> ToolWindowExtractorMode.MIRROR
          // This id gets FALLBACK only when BackendDebuggerHost.useLuxDebugger is false for the
          // app session.
          decrypt(394520700 - (-11581).toChar().code, 394520700 - (-7597).toChar().code, salt) == id &&
          !BackendDebuggerHost.useLuxDebugger(appSession) -> ToolWindowExtractorMode.FALLBACK
          decrypt(394520700 - (-11586).toChar().code, 394520700 - (-11200).toChar().code, salt) == id ->
            if (Registry.`is`(decrypt(394520700 - (-11587).toChar().code, 394520700 - (-9495).toChar().code, salt)))
              ToolWindowExtractorMode.PROJECTOR_INSTANCING
            else ToolWindowExtractorMode.FALLBACK
          else -> ToolWindowExtractorMode.PROJECTOR_STEALING
        }
      else -> {
        when {
          // Here the registry flag must be on for MIRROR, and an id left unmatched in this branch
          // ends in UNSUPPORTED rather than a projector mode.
          decrypt(394520700 - (-11584).toChar().code, -394520700 - -28417, salt) == id &&
          Registry.`is`(decrypt(394520700 - (-11585).toChar().code, 394520700 - (-12081).toChar().code, salt)) -> return ToolWindowExtractorMode.MIRROR
          decrypt(394520700 - (-11558).toChar().code, 394520700 - 28423, salt) == id -> return ToolWindowExtractorMode.MIRROR
          decrypt(394520700 - (-11559).toChar().code, 394520700 - (-9972).toChar().code, salt) == id -> return ToolWindowExtractorMode.PER_CLIENT
          decrypt(394520700 - (-11556).toChar().code, -394520700 - -(-11224).toChar().code, salt) == id -> return ToolWindowExtractorMode.PER_CLIENT
        }
        return ToolWindowExtractorMode.UNSUPPORTED
      }
    }
  }

  /**
   * Matches exactly two decoded ids with case-sensitive equality.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val salt = 44256154843526L.toInt()
    return decrypt(-811847580 - -29389, -811847580 - -(-30338).toChar().code, salt) == id ||
           decrypt(-811847580 - -29392, 811847580 - 31879, salt) == id
  }

  /**
   * Reads a registry string made of entries separated by ';', each in key=MODE form, and returns
   * the mode given for id, or null.
   */
  private fun getForcedMode(id: String?): ToolWindowExtractorMode? {
    val salt = 57859430962409L.toInt()
    val raw = Registry.stringValue(decrypt(-1926466860 + -(-7046).toChar().code, -1926466860 + -(-16728).toChar().code, salt))
    when {
      raw.isEmpty() -> return null
    }

    for (kv in raw.split(';')) {
      // Entries without '=' are skipped. Example: with the value " foo = MIRROR ;bar" and id
      // "foo", the first entry splits into " foo " and " MIRROR ", which are trimmed to give
      // MIRROR, and "bar" is skipped. Only the key is trimmed, not id.
      val (k, v) = kv.split('=', limit = 2).takeIf { it.size == 2 } ?: continue
      if (id == k.trim()) {
        try {
          // valueOf is case-sensitive. An unknown name is logged as a warning and the loop goes
          // on, so a later valid entry for the same id can still win.
          return ToolWindowExtractorMode.valueOf(v.trim())
        } catch (e : IllegalArgumentException) {
          Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
        }
      }
    }
    return null
  }

  fun getSupportedToolWindowsList() : String {
    val salt = 98255840384641L.toInt()
    // CLion and AppCode use a different bundle message key than every other IDE.
    when {
      PlatformUtils.isCLion() || PlatformUtils.isAppCode() -> return SplitBackendBundle.message(
        decrypt(126482550 - (-21434).toChar().code, 126482550 - (-9760).toChar().code, salt))
    }
    return SplitBackendBundle.message(
      decrypt(126482550 - (-21449).toChar().code, -126482550 - -(-22969).toChar().code, salt))
  }

  // Decrypts an entry of the string table once and caches the result
  private fun decrypt(index: Int, keySeed: Int, salt: Int): String {
    // The slot keeps only the low 16 bits of index xor salt xor the constant, and it indexes both
    // arrays.
    val slot = (index xor salt xor 0xffffdaa6.toInt()) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // KEY_OFFSETS has 256 entries, so the low byte of any first char is a valid index.
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = keySeed xor salt
      // The low byte of keySeed xor salt keys the even positions and the next byte keys the odd
      // ones, each minus the offset and wrapped into 0..255. For example, a low byte of 10 with an
      // offset of 30 gives -20, which becomes 236.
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
          // After each char, its key is rotated right by 3 within a byte and then XORed with the
          // decoded char. Each later char at that parity therefore depends on all earlier ones.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
