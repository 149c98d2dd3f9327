/*
 * Merges the module and extension-point descriptions the backend reports over RPC with those
 * collected locally from the frontend plugin descriptor into one ModulesInfo.
 * collectAllModulesInfo requests the backend view first and then builds the frontend view. It
 * classifies each module name by which side knows it and recomputes each extension's allowed flag
 * from that classification. Error texts come from decryptString, which reads strings unpacked once
 * in the init block and caches each result in a slot array shared by all calls.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.WhereItRuns
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {

  // Substitution table used to derive the per-string key in decryptString
  private val DECRYPTION_SHIFTS = intArrayOf(
    112, 22, 41, 217, 177, 121, 169, 59, 254, 106,
    66, 146, 35, 115, 3, 208, 125, 23, 201, 198,
    222, 4, 144, 15, 110, 92, 42, 253, 202, 37,
    175, 86, 11, 25, 17, 47, 214, 45, 76, 137,
    28, 221, 34, 39, 237, 68, 101, 130, 89, 164,
    124, 219, 100, 204, 82, 243, 60, 131, 142, 8,
    149, 58, 73, 236, 224, 18, 2, 20, 138, 251,
    27, 150, 206, 50, 75, 32, 53, 1, 107, 0,
    238, 210, 196, 140, 155, 165, 7, 228, 182, 240,
    64, 181, 247, 116, 79, 61, 161, 234, 173, 232,
    193, 200, 129, 103, 176, 213, 14, 134, 178, 90,
    21, 133, 69, 38, 168, 113, 157, 13, 190, 62,
    252, 95, 143, 72, 81, 189, 231, 218, 26, 156,
    24, 80, 192, 241, 244, 183, 227, 158, 93, 70,
    49, 185, 160, 51, 195, 83, 114, 9, 91, 171,
    94, 98, 117, 159, 188, 78, 88, 57, 186, 31,
    135, 29, 52, 54, 166, 225, 163, 250, 174, 96,
    120, 207, 105, 77, 245, 5, 152, 111, 10, 154,
    184, 56, 12, 170, 226, 30, 145, 197, 180, 84,
    48, 102, 147, 239, 148, 179, 127, 223, 67, 233,
    199, 248, 246, 136, 139, 123, 141, 55, 16, 212,
    162, 46, 36, 229, 108, 33, 65, 151, 205, 242,
    119, 97, 40, 44, 19, 109, 249, 118, 216, 43,
    153, 132, 172, 6, 187, 235, 209, 255, 203, 215,
    71, 85, 104, 74, 87, 122, 126, 211, 230, 191,
    167, 128, 220, 63, 194, 99,
  )

  /**
   * Holds one string per slot after the first unpacking layer; it is filled once in init and only
   * read afterwards.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache parallel to encryptedStrings that is filled lazily, so each slot is decoded at most
   * once.
   */
  private val decryptedStrings: Array<String?>

  init {
    val chunks = arrayOfNulls<String>(3)
    var index = 0
    val data = ""
    val length = data.length
    var chunkLength = 8
    // Starts at -1 because the loop increments before reading, so the first chunk begins at 0 with
    // a fixed length of 8. Each later length comes from the character just after a chunk, which
    // the next increment skips.
    var offset = -1
    // Split the packed data into length-prefixed chunks and strip the first XOR layer
    while (true) {
      offset++
      val chars = data.substring(offset, offset + chunkLength).toCharArray()
      var pos = 0
      do {
        // Each character is XORed with 12 xor one of seven values chosen by its position modulo 7,
        // so positions 0 and 7 share a key.
        val key = when (pos % 7) {
          0 -> 27
          1 -> 103
          2 -> 64
          3 -> 47
          4 -> 24
          5 -> 4
          else -> 69
        }
        chars[pos] = (chars[pos].code xor (12 xor key)).toChar()
        pos++
      } while (pos < chars.size)
      // index grows by one per chunk and the array has three slots, so the data can hold at most
      // three chunks.
      chunks[index++] = String(chars).intern()
      offset += chunkLength
      if (offset < length) {
        chunkLength = data[offset].code
      }
      else {
        break
      }
    }
    encryptedStrings = chunks
    decryptedStrings = arrayOfNulls(3)
  }

  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String,
  ): ModulesInfo {
    // Only the low 32 bits survive stringKey.toInt(), and that int is the key passed to
    // decryptString.
    val stringKey = 3987920039166L
    val rpc = RdLanguageSplitRpc.getInstance()
    val backendModulesInfo = rpc.getModulesInfo(backendPluginId)

    // The backend info is requested before the descriptor is scanned, so if that call throws,
    // nothing is collected locally.
    val frontendModulesInfo = RdLanguageSplitHelper(ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)

    val modulesInfos = mutableListOf<ModuleInfo>().apply {
      val backendModulesInfoMap = backendModulesInfo.modules.associateBy { it.moduleName }
      val frontendModulesInfoMap = frontendModulesInfo.modules.associateBy { it.moduleName }

      // The set union keeps each name once, backend names first. For example, backend {a, b} and
      // frontend {b, c} give a, b, c.
      val allModuleNames = backendModulesInfoMap.keys + frontendModulesInfoMap.keys
      for (moduleName in allModuleNames) {
        // In that example b is COMMON, a is BE and c is FE. The else branch needs a name absent
        // from both maps, which the union rules out.
        val moduleType: ModuleType = when {
          backendModulesInfoMap.containsKey(moduleName) && frontendModulesInfoMap.containsKey(moduleName) -> ModuleType.COMMON
          backendModulesInfoMap.containsKey(moduleName) -> ModuleType.BE
          frontendModulesInfoMap.containsKey(moduleName) -> ModuleType.FE
          else -> error(decryptString(-2104590990 - -20015, 2104590990 - 12436, stringKey.toInt()) + moduleName +
                        decryptString(-2104590990 - -20014, 2104590990 - 10552, stringKey.toInt()))
        }

        // The backend entry wins when both sides list the module, and the !! holds because the
        // name came from one of the two key sets.
        val moduleInfo = backendModulesInfoMap[moduleName] ?: frontendModulesInfoMap[moduleName]!!
        // The allowed flag is recomputed from the merged type, so an extension's flag can change
        // when its module is reclassified as COMMON.
        val extensions = moduleInfo.extensions.map { extension ->
          ExtensionInfo(
            extension.epName,
            extension.whereItRuns,
            extension.whereItRuns.allowedTypes.contains(moduleType),
            extension.severity,
            extension.implementationList,
          )
        }
        add(ModuleInfo(moduleInfo.moduleName, moduleType, extensions))
      }
    }

    val missingMandatoryExtensions = mutableListOf<ExtensionInfo>().apply {
      val backendMissingExtensions = backendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
      val frontendMissingExtensions = frontendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
      val allExtensionEps = backendMissingExtensions.keys + frontendMissingExtensions.keys
      for (epName in allExtensionEps) {
        val extensionInfo = backendMissingExtensions[epName] ?: frontendMissingExtensions[epName]!!
        // Extensions not marked COMMON are kept if either side reports them missing. COMMON ones
        // are kept only when both sides do, so one missing on the frontend alone is dropped.
        if (extensionInfo.whereItRuns != WhereItRuns.COMMON || (backendMissingExtensions.containsKey(epName) && frontendMissingExtensions.containsKey(epName))) {
          add(extensionInfo)
        }
      }
    }

    return ModulesInfo(modulesInfos, missingMandatoryExtensions)
  }

  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the combined value select the slot, which must be one of the three
    // cached entries.
    val slot = (id xor key xor 0x675f) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character picks a shift from the 256-entry table, and
      // that shift is subtracted from both starting keys.
      val shift = DECRYPTION_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // evenKey starts from the low byte of seed xor key and oddKey from the next byte, each
      // wrapped into 0..255. For example, a low byte of 10 with shift 20 gives -10, then 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the just-decoded character,
          // so each output depends on all earlier ones of the same parity. For example, key 1
          // rotates to 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
        }
      }
      // Interning plus caching means repeated calls for one slot return the same String instance.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
