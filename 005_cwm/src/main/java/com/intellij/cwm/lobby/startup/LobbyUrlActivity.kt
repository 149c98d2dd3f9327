/*
 * A project startup activity that runs its work at most once per application, and only when the
 * availability check passes. It reads a port, a lobby URL and an output path through reflectively
 * resolved accessors, and it rejects a run that sets both a port and a path. A port starts the
 * lobby URL server. A path makes it replace any existing file, wait until the settings flow leaves
 * Loading, take the URL from a Public configuration, generate a lobby link and write it to that
 * file. The companion builds an encoded string table in init, and decode turns entries of it into
 * strings, caching each one; the fields that call decode are declared after init so the table
 * exists before they are set.
 */
package com.intellij.cwm.lobby.startup

import com.intellij.cwm.licensing.LobbyUrlProvider
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.MemberResolver
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first

internal class LobbyUrlActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    // Every decode call in execute takes this Int, so the table slot it reads depends on both its
    // own numbers and this key.
    val key = EXECUTE_KEY.toInt()
    try {
      if (!CodeWithMeAvailabilityService.isAvailable()) return
      // The flag lives in the companion, so it is shared by all projects; getAndSet lets only the
      // first caller past the availability check continue, even when calls overlap.
      if (started.getAndSet(true)) return

      // Route the rd library's logging to the IDE logger
      Statics.of<ILoggerFactory>().push(IdeaRdLoggerFactor)

      InplaceRefactoring.setShowBalloonInHeadlessMode(true)


      // A value that is not numeric becomes null through toIntOrNull, so it counts as no port
      // rather than as an error.
      val port = portValue()?.toIntOrNull()
      val lobbyURL: String? = lobbyUrlValue()
      val pathForWrite = pathValue()?.let { Path.of(it).toAbsolutePath() }

      // When both are set, check throws IllegalStateException; the outer catch logs it, so neither
      // the server nor the file is handled.
      check(port == null || pathForWrite == null) { decode(-1152760650 - 1665, -1152760650 - 11715, key) }

      if (port != null) {
        LOG.info(decode(-1152760650 - 1668, 1152760650 - 4145, key) + port +
                 decode(-1152760650 - 1667, -1152760650 - 2529, key) + lobbyURL)
        val tcpServer = LobbyUrlProvider.getInstance(project)
        // Without a lobby URL value, a fixed table string is passed to the server instead.
        tcpServer.startServer(lobbyURL ?: decode(-1152760650 - 1670, -1152760650 - 17582, key), port)
      }

      // If only a port was given, the run ends here once the server has started.
      pathForWrite ?: return

      LOG.info(decode(-1152760650 - 1669, -1152760650 - 5110, key) + pathForWrite)

      if (Files.exists(pathForWrite)) {
        LOG.info(pathForWrite.toString() + decode(-1152760650 - 1656, -1152760650 - 2264, key))
        // Move the existing file to a temporary one, then delete that one
        val path = Files.createTempFile(pathForWrite.parent, "", decode(-1152760650 - 1655, 1152760650 - 15110, key)).toAbsolutePath()
        // The temp file is made in the same directory, so this move stays within the target's file
        // system and then overwrites the empty temp file.
        Files.move(pathForWrite, path, StandardCopyOption.REPLACE_EXISTING)
        LOG.info(decode(-1152760650 - 1660, -1152760650 - 459, key) + pathForWrite +
                 decode(-1152760650 - 1659, 1152760650 - 2565, key) + path)
        Files.delete(path)
        LOG.info(decode(-1152760650 - 1662, 1152760650 - 11561, key) + path)
      }

      val lobbyConfig = ApplicationManager.getApplication().service<CodeWithMeSystemSettings>()
      // first suspends until the flow emits a value that is not Loading, so the when below only
      // meets Loading through its exhaustive branch.
      val config = lobbyConfig.currentConfig.first {
        it !is LobbyServerConfiguration.Loading
      }

      val lobbyUrl = when(config) {
        // Disabled and Enterprise configurations throw through error; the outer catch logs this,
        // so no file is written.
        LobbyServerConfiguration.Disabled -> error(decode(-1152760650 - 1682, 1152760650 - 12554, key))
        is LobbyServerConfiguration.Enterprise -> error(decode(-1152760650 - 1681, -1152760650 - 11927, key))
        is LobbyServerConfiguration.Public -> config.url
        LobbyServerConfiguration.Loading -> error(decode(-1152760650 - 1671, -1152760650 - -11567, key))
      }

      if (lobbyUrl.isEditable && lobbyUrl.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
        // lobbyUrl keeps the value it read before the new URL is stored, so the log on the next
        // lines still shows the old server URL.
        LOG.error(decode(-1152760650 - 1684, -1152760650 - -1539, key))
        val settings = ApplicationManager.getApplication().service<CodeWithMeSystemSettings>()
        settings.setLobbyUrlToPropertiesComponent(URL(decode(-1152760650 - 1672, 1152760650 + 11026, key)))
      }

      LOG.info(decode(-1152760650 - 1674, -1152760650 - 6164, key) + lobbyUrl.serverURL)
      // get blocks for up to one minute; a timeout or a failed future throws here and goes to the
      // outer catch.
      val lobbyURLExtension = LobbyUrlProvider.getInstance(project).generateUrl()
        .toCompletableFuture().get(1, TimeUnit.MINUTES)

      LOG.info(decode(-1152760650 - 1673, 1152760650 + 5058, key) + lobbyURLExtension +
               decode(-1152760650 - 1676, -1152760650 - -2200, key) + pathForWrite)

      // writeText creates or truncates the file and writes UTF-8 text by default.
      pathForWrite.writeText(lobbyURLExtension.toString())

      LOG.info(decode(-1152760650 - 1678, 1152760650 + 45, key) + lobbyURLExtension +
               decode(-1152760650 - 1677, 1152760650 + 10750, key) + pathForWrite)
    }
    catch (e: Throwable) {
      // Any Throwable from the steps above is logged with its message and not rethrown, so a
      // failure never leaves execute.
      Logger.getInstance(javaClass).error(decode(-1152760650 - 1696, 1152760650 + 2724, key) + e.message, e)
    }
  }

  // The accessor is resolved reflectively; its own exception is rethrown unwrapped
  private fun portValue(): String? {
    // The three accessors resolve the same member id and differ only in the argument that is
    // packed.
    val arguments = MemberResolver.packArguments(decode(-1152760650 - 1664, -1152760650 - -6487, EXECUTE_KEY.toInt()))
    val method = MemberResolver.resolveMethod(-6640330849870563636L, EXECUTE_KEY)
    try {
      return method.invoke(null, *arguments) as String?
    }
    catch (e: InvocationTargetException) {
      // The invoked method's own exception is rethrown, so callers see it instead of the
      // reflection wrapper.
      throw e.targetException
    }
  }

  private fun lobbyUrlValue(): String? {
    val arguments = MemberResolver.packArguments(decode(-1152760650 - 1663, 1152760650 - 1604, EXECUTE_KEY.toInt()))
    val method = MemberResolver.resolveMethod(-6640330849870563636L, EXECUTE_KEY)
    try {
      return method.invoke(null, *arguments) as String?
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  private fun pathValue(): String? {
    val arguments = MemberResolver.packArguments(decode(-1152760650 - 1666, 1152760650 + 9685, EXECUTE_KEY.toInt()))
    val method = MemberResolver.resolveMethod(-6640330849870563636L, EXECUTE_KEY)
    try {
      return method.invoke(null, *arguments) as String?
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  companion object {
    private const val STRING_TABLE_KEY = 135380190326219L
    private const val EXECUTE_KEY = 94907045093843L

    /**
     * Indexed by position modulo 7 in init, so the mask pattern repeats every seven characters of
     * a chunk.
     */
    private val CHUNK_MASKS = intArrayOf(90, 124, 73, 111, 90, 97, 69)

    /**
     * 256 entries, so decode can index this table with any byte value from 0 to 255.
     */
    private val SHIFTS = intArrayOf(
      37, 26, 58, 117, 206, 155, 24, 38, 23, 18, 80, 136, 139, 108, 45, 249,
      68, 226, 200, 197, 64, 216, 238, 154, 173, 60, 105, 33, 95, 12, 148, 193,
      191, 146, 121, 34, 162, 172, 196, 111, 245, 144, 103, 164, 76, 213, 208, 120,
      89, 134, 14, 73, 170, 4, 110, 127, 20, 101, 129, 52, 49, 219, 13, 43,
      201, 77, 36, 228, 240, 92, 178, 234, 198, 161, 242, 123, 35, 246, 56, 74,
      138, 171, 205, 152, 115, 114, 59, 160, 71, 8, 169, 54, 218, 25, 75, 156,
      32, 179, 122, 222, 124, 40, 72, 81, 188, 100, 109, 187, 53, 248, 99, 7,
      223, 221, 86, 143, 79, 214, 227, 107, 11, 88, 176, 225, 39, 82, 102, 63,
      133, 233, 69, 190, 165, 183, 42, 182, 90, 0, 94, 186, 113, 50, 217, 199,
      140, 1, 230, 130, 21, 244, 157, 19, 126, 203, 251, 151, 243, 51, 236, 229,
      28, 65, 209, 231, 194, 66, 250, 104, 67, 5, 31, 87, 149, 83, 27, 106,
      184, 57, 253, 235, 98, 132, 215, 119, 181, 158, 85, 6, 163, 55, 159, 70,
      128, 212, 247, 207, 185, 47, 204, 125, 30, 177, 252, 131, 232, 135, 211, 41,
      210, 91, 195, 224, 22, 255, 153, 29, 192, 220, 62, 237, 141, 168, 15, 48,
      167, 116, 118, 16, 3, 174, 180, 2, 9, 46, 254, 202, 145, 150, 97, 166,
      147, 241, 78, 175, 137, 17, 61, 112, 189, 44, 142, 10, 96, 84, 93, 239
    )

    /**
     * Filled once by init; decodedStrings is a cache of the same size, keyed by the same index.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Builds the encoded string table from length-prefixed chunks
    init {
      // Each chunk is XORed with chunkKey xor a repeating mask, and the char right after it gives
      // the next chunk's length; when one source is used up, the loop switches to a second source
      // with its own key and stops after that one.
      val strings = arrayOfNulls<String>(38)
      var count = 0
      var source = ""
      var length = "".length
      var chunkLength = '+'.code
      var position = -1
      var chunkKey = 75
      var secondPart = false
      while (true) {
        position++
        val chars = source.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (chunkKey xor CHUNK_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          chunkLength = source[position].code
          continue
        }
        if (secondPart) break
        source = ""
        length = "".length
        chunkLength = '\u001c'.code
        position = -1
        chunkKey = 102
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(38)
    }

    @JvmField
    val settingKey: String = decode(1473835533, 1473819027, STRING_TABLE_KEY.toInt())
    @JvmField
    val additionalSettingKey: String = decode(1473835530, -1473823992, STRING_TABLE_KEY.toInt())
    private val localSettingKey: String = decode(1473835531, 1473816153, STRING_TABLE_KEY.toInt())

    private val LOG = Logger.getInstance(LobbyUrlActivity::class.java)
    private val started = AtomicBoolean(false)

    // Decodes and caches the table entry selected by the given values
    private fun decode(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result has to fall within the 38 slots of the
      // table.
      val index = (id xor key xor -0x601b) and 0xffff
      // A cache hit returns the interned string that was stored before.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The shift is chosen by the low byte of the first encoded char.
      val shift = SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtracting the shift can go negative, and adding 256 wraps it back into 0..255; for
      // example, a low byte of 10 with shift 37 gives -27, which becomes 229.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate key streams; after each char, its key is rotated right
      // by 3 within 8 bits and XORed with the decoded char, so every position depends on the ones
      // decoded before it. For example, 229 rotates to 188 before the XOR.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
