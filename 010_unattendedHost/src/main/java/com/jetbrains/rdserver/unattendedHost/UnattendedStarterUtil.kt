/*
 * Prepares and starts an IDE host in unattended remote-development mode. premain runs first: it
 * settles the new-UI choice and turns unattended mode on. start runs later: it applies initial
 * settings, parses the port and local-address options, records them for restarts and prints the
 * resulting direct link. These steps share the needsToStoreNewUiInStart flag, so premain must run
 * before start. Strings and reflective targets come from an encrypted table, which is unpacked
 * once when the object is initialised and decrypted lazily into a cache.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.helpers.use
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.MemberResolver
import com.jetbrains.rdserver.ports.FixedServerPort
import com.jetbrains.rdserver.ports.ServerPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {
  // Per-position masks applied while unpacking the encrypted string table
  private val SEGMENT_MASKS = intArrayOf(28, 87, 99, 33, 85, 59, 18)

  // Substitution applied to the first character of an encrypted string to derive its key
  private val KEY_SUBSTITUTION = intArrayOf(
    118, 176, 210, 167, 4, 87, 108, 27, 79, 133,
    71, 19, 34, 215, 185, 232, 183, 85, 179, 218,
    226, 158, 213, 203, 8, 199, 20, 77, 91, 49,
    125, 136, 92, 33, 153, 21, 9, 38, 89, 31,
    72, 244, 132, 99, 60, 139, 101, 168, 86, 121,
    62, 119, 222, 94, 18, 188, 93, 44, 223, 191,
    254, 180, 53, 221, 28, 5, 122, 228, 51, 247,
    42, 0, 184, 37, 70, 88, 12, 41, 46, 107,
    164, 114, 117, 155, 148, 68, 138, 237, 196, 48,
    151, 78, 248, 66, 144, 243, 193, 212, 113, 75,
    154, 84, 59, 239, 112, 159, 234, 15, 229, 63,
    129, 134, 149, 109, 26, 103, 97, 61, 170, 104,
    6, 3, 80, 140, 195, 52, 161, 58, 209, 175,
    241, 50, 214, 23, 32, 55, 82, 165, 250, 100,
    143, 14, 13, 189, 227, 29, 231, 83, 233, 123,
    128, 181, 205, 220, 252, 147, 98, 7, 40, 249,
    90, 45, 36, 30, 22, 152, 174, 47, 253, 208,
    206, 178, 169, 204, 200, 110, 127, 25, 130, 240,
    156, 124, 43, 1, 102, 10, 54, 217, 173, 182,
    135, 17, 96, 116, 67, 177, 236, 111, 35, 197,
    57, 120, 24, 146, 172, 74, 187, 162, 73, 76,
    207, 115, 192, 157, 224, 219, 235, 106, 238, 230,
    163, 145, 16, 211, 225, 81, 69, 166, 242, 194,
    141, 56, 137, 64, 2, 142, 251, 160, 131, 150,
    95, 171, 198, 216, 186, 11, 202, 65, 245, 39,
    201, 255, 246, 126, 105, 190
  )

  /**
   * Kotlin runs object initialisers in source order, so SEGMENT_MASKS must stay declared above
   * this line. Otherwise it would still be null when unpackStringTable runs.
   */
  private val encryptedStrings: Array<String?> = unpackStringTable()
  /**
   * Cache parallel to encryptedStrings, filled on first decryption. Both arrays hold 32 slots, so
   * every computed index must fall below 32.
   */
  private val decryptedStrings = arrayOfNulls<String>(32)

  private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

  /**
   * Set only by premain and read by start, so the override is written to settings once the EDT can
   * be used.
   */
  private var needsToStoreNewUiInStart: Boolean = false

  internal fun premain() {
    val methodKey = 34013256083698L
    // The long key goes to resolveMethod, and only its low 32 bits are used for decryptString.
    val key = methodKey.toInt()
    // The new UI preference is read through a reflectively resolved call
    val readArgs = MemberResolver.packArguments(decryptString(1410072263, -1410067562, key))
    val readMethod = MemberResolver.resolveMethod(-1579291833090017488L, methodKey)
    val rawValue = try {
      readMethod.invoke(null, *readArgs) as String?
    }
    catch (e: InvocationTargetException) {
      // Unwraps the reflective wrapper so callers see the exception thrown by the target method
      // itself.
      throw e.targetException
    }
    // A null result means the value was absent or could not be read as a boolean. The fallback
    // below then decides.
    var newUi = UnattendedModeManagerImpl.toBooleanWithNumerics(rawValue)
    if (newUi != null) {
      logger.info(decryptString(1410072262, 1410066206, key) + newUi + decryptString(1410072261, -1410040472, key))
    }
    else {
      val productConfigDir = PathManager.getConfigDir()
      // When this config-relative path is missing, the new UI is forced on. When it exists, newUi
      // stays null and nothing is overridden.
      if (!Files.exists(productConfigDir.resolve(decryptString(1410072260, 1410044758, key)))) {
        logger.info(decryptString(1410072258, -1410068645, key))
        newUi = true
      }
    }

    // Overrides the setting only when the result differs from the current state, so a matching
    // value leaves the flag unset.
    if (newUi != null && newUi != ExperimentalUI.isNewUI()) {
      NewUiValue.overrideNewUiForOneRemDevSession(newUi)
      needsToStoreNewUiInStart = true
    }

    UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
  }

  /**
   * Makes up to three calls through the same resolved method, each with a pair of decrypted
   * arguments. The first call is made only when shouldTrustAllProjects is true.
   */
  private fun setupInitialConfiguration() {
    val methodKey = 96954165127115L
    val key = methodKey.toInt()
    logger.info(decryptString(-426610184, -426634354, key))
    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      val trustArgs = MemberResolver.packArguments(decryptString(-426610183, 426631113, key),
                                                    decryptString(-426610186, 426616137, key))
      val trustMethod = MemberResolver.resolveMethod(7129364627606086621L, methodKey)
      try {
        trustMethod.invoke(null, *trustArgs)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }
    val firstArgs = MemberResolver.packArguments(decryptString(-426610185, 426634559, key),
                                                  decryptString(-426610188, -426638379, key))
    val firstMethod = MemberResolver.resolveMethod(7129364627606086621L, methodKey)
    try {
      firstMethod.invoke(null, *firstArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val secondArgs = MemberResolver.packArguments(decryptString(-426610187, -426619036, key),
                                                   decryptString(-426610190, -426637147, key))
    val secondMethod = MemberResolver.resolveMethod(7129364627606086621L, methodKey)
    try {
      secondMethod.invoke(null, *secondArgs)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Passing true as stopAtNonOption makes unknown tokens go into cmd.args instead of throwing. The
   * caller therefore gets back every argument these options did not consume.
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val parser = DefaultParser()

    val options = buildCommonRemoteModeCliOptions()
    val cmd = parser.parse(options, args.toTypedArray() as Array<String>, true)
    return cmd.args
  }

  /**
   * Defines two long options that each take exactly one argument. start and
   * stripRemoteDevArguments both parse against this set.
   */
  internal fun buildCommonRemoteModeCliOptions() = Options().also {
    val key = 35627024050853L.toInt()
    it.addOption(
      Option.builder("").longOpt(decryptString(270335113, 270335166, key))
        .desc(decryptString(270335114, -270329960, key))
        .hasArg().argName(decryptString(270335115, -270303320, key)).build())
    it.addOption(Option.builder("").longOpt(decryptString(270335116, -270320671, key)).desc(decryptString(270335117, -270315010, key)).hasArg().argName(decryptString(270335118, -270334811, key)).build())
  }

  internal suspend fun start(defaultPort: ServerPort, args: List<String>, overrideOptionSet: Options? = null) {
    val key = 99959205774255L.toInt()
    if (application.isHeadlessEnvironment) {
      // In headless mode the icon manager is activated with null before any settings work runs.
      IconManager.activate(null)
    }
    setupInitialConfiguration()
    CustomInstallPathHelper.checkPath()

    // Persists the value premain overrode for this session. This runs on the EDT under any
    // modality so it is not blocked by an open modal dialog.
    if (needsToStoreNewUiInStart) {
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    val parser = DefaultParser()
    val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()

    // Only the default option set tolerates unknown tokens. A caller-supplied set makes parsing
    // fail on any unrecognised option.
    val cmd: CommandLine = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)


    val portString = cmd.getOptionValue('p')
    // A non-numeric value throws NumberFormatException. Without the option, the caller's
    // defaultPort is used.
    val port: ServerPort = if (portString != null) FixedServerPort(Integer.parseInt(portString)) as ServerPort else defaultPort

    val localIp = cmd.getOptionValue('l')
    // getByName may resolve a host name and throws UnknownHostException if it cannot.
    val localAddress: InetAddress? = if (localIp != null) InetAddress.getByName(localIp) else null

    run {
      // Rebuilds the startup arguments so a restarted process keeps the same local address and
      // port. Each value is added only when it was supplied.
      val mainAppArgs = mutableListOf(decryptString(-1863068278, -1863073937, key)
      )
      if (localIp != null) {
        mainAppArgs.addAll(listOf(decryptString(-1863068277, 1863081472, key), localIp))
      }

      if (portString != null) {
        mainAppArgs.addAll(listOf(decryptString(-1863068280, 1863076687, key), portString))
      }

      Restarter.setMainAppArgs(mainAppArgs)
    }

    TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(-1863068279, -1863087085, key)).use {
      UnattendedModeManagerImpl.getInstance().initUnattendedMode(localAddress, port)
      // The direct link is assumed non-null after initUnattendedMode, and a null here fails with
      // NullPointerException inside the span.
      val directLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
      // Printed to stdout as well as logged, so the link can be read from the console.
      println(decryptString(-1863068276, -1863084409, key) + directLink)
      logger.info(decryptString(-1863068275, 1863085771, key) + directLink)
    }
  }

  // Each segment stores length-prefixed entries; the length of the first entry is given separately
  private fun unpackStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(32)
    var count = 0
    // Each triple holds segment data, the length of the first entry and a segment key. Entries
    // from all segments fill the table in order.
    for ((data, firstLength, segmentKey) in listOf(Triple("", 25, 104), Triple("", 4, 50))) {
      var length = firstLength
      var start = -1
      while (true) {
        // Starting at -1 and incrementing means the first read begins at 0. Later increments skip
        // the length character that precedes each entry.
        start++
        val chars = data.substring(start, start + length).toCharArray()
        var position = 0
        do {
          // Each character is XORed with the segment key combined with a mask chosen by position
          // modulo 7.
          chars[position] = (chars[position].code xor (segmentKey xor SEGMENT_MASKS[position % 7])).toChar()
          position++
        } while (position < chars.size)
        table[count++] = String(chars).intern()
        start += length
        if (start >= data.length) break
        // The character right after an entry encodes the next entry's length as its code value.
        length = data[start].code
      }
    }
    return table
  }

  private fun decryptString(id: Int, seed: Int, methodKey: Int): String {
    // The index is the id XORed with the method key and a constant, then masked to 16 bits. Ids
    // and keys from the same call site must pair up to land on a valid slot.
    val index = (id xor methodKey xor 0x1635) and 0xffff
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    val shift = KEY_SUBSTITUTION[chars[0].code and 0xff]
    val mixed = seed xor methodKey
    // Worked example: if the low byte of mixed is 16 and shift is 32, then 16 - 32 = -16, and
    // adding 256 gives evenKey = 240.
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
        // After each even-position character, the key is rotated right by 3 within 8 bits and
        // XORed with the decoded character. Odd positions do the same with their own key, so each
        // character depends on the earlier output at its parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
      }
      else {
        chars[position] = (chars[position].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
      }
    }
    val result = String(chars).intern()
    // Repeated calls with the same index return the cached interned string without decoding again.
    decryptedStrings[index] = result
    return result
  }
}
