/*
 * Starts the IDE as an unattended remote-development host. premain and start run the shared setup
 * in UnattendedStarterUtil with this class's default port and CLI options, then continue with the
 * regular IDE startup. Once the app frame exists, openProjectIfNeeded passes the launch arguments
 * to processExternalCommandLine, which parses options, initializes unattended mode on the manager,
 * logs and prints connection links and may open a project. A non-zero exit code makes the host
 * exit, and a zero one calls the onConnectionInitialized hook. Each logged or shown text comes
 * from decryptString, which decodes entries of a companion table and caches them.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.getCommandNameFromExtension
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.getLifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.MemberResolver
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ports.FixedServerPort
import com.jetbrains.rdserver.ports.ServerDefaults
import com.jetbrains.rdserver.ports.ServerPort
import com.jetbrains.rdserver.sshlinks.SshLinkRegistry
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException

/**
 * Subclasses may override isLegacy, defaultPort and onConnectionInitialized, while isHeadless is
 * fixed to false so the host always starts with a UI application.
 */
open class UnattendedHostStarter : IdeStarter() {
  /**
   * When true, start logs a warning that embeds the command name taken from this starter's
   * extension registration.
   */
  protected open val isLegacy: Boolean
    get() = false

  final override val isHeadless: Boolean
    get() = false

  override fun premain(args: List<String>) {
    // Shared unattended setup runs before the base premain, so it is in place before the
    // platform's own pre-start work.
    UnattendedStarterUtil.premain()

    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    val key = 98955990373423L
    if (isLegacy) {
      val commandName = getCommandNameFromExtension(this)
      logger.warn(decryptString(56123912, 56130607, key) + commandName + decryptString(56123915, 56101212, key))
    }

    // The unattended setup gets this class's defaultPort and the shared cliOptions and runs before
    // super.start continues the normal startup.
    UnattendedStarterUtil.start(defaultPort, args, cliOptions)

    super.start(args)
  }

  override suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    coroutineScope: CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
    val key = 118688713386885L
    span(decryptString(-1587126873, -1587150199, key)) {
      publisher.appFrameCreated(args)
    }

    // The startup usage event is launched on its own coroutine so it does not hold up command-line
    // processing.
    coroutineScope.launch { LifecycleUsageTriggerCollector.onIdeStart() }

    // currentDirectory is null here, so relative project and link paths are resolved by
    // ensureAbsolutePath against the JVM working directory.
    val result = processExternalCommandLine(args, null)
    val tcpLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!

    // The hook runs only after a successful start, with the application lifetime, so work it binds
    // to that lifetime ends with the application.
    if (result.exitCode == 0) {
      onConnectionInitialized(application.getLifetime(), tcpLink)
    }

    val resultMessage = result.message
    if (resultMessage != null) {
      logger.info(resultMessage)
      println(resultMessage)
    }

    // On failure the exit is queued with invokeLater rather than run inline, after the message has
    // already been logged and printed.
    if (result.exitCode != 0) {
      application.invokeLater { application.exit(true, true, false) }
    }
  }

  /**
   * Returning true lets the platform route external command lines to processExternalCommandLine.
   */
  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * Used as the listening port when no -p option is given.
   */
  open val defaultPort: ServerPort
    get() = ServerDefaults.DEFAULT_PORT

  /**
   * Returns the help result on parse errors or the help option, exit code 3 when unattended
   * initialization or the later project phase throws, and CliResult.OK otherwise, including when
   * no project is opened.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val key = 41152230158632L

    // Writes the message and stack trace to stderr between two framing lines, logs the throwable
    // and returns exit code 3 with the same report as the result message.
    fun reportStartupException(t: Throwable): CliResult {
      val reportKey = 22511567926087L
      val message = t.message
      val trace = t.stackTraceToString()
      val report = decryptString(-1644329643, 1644319326, reportKey) + message +
                   decryptString(-1644329644, 1644327864, reportKey) + trace

      System.err.println(decryptString(-1644329641, 1644328789, reportKey))
      System.err.println(report)
      System.err.println(decryptString(-1644329642, 1644301201, reportKey))

      logStartupException(t)

      return CliResult(3, report)
    }

    val parser = DefaultParser()
    val cmd: CommandLine
    try {
      cmd = parser.parse(cliOptions, args.toTypedArray())
    } catch (e: ParseException) {
      // A malformed command line yields the help result instead of an exception.
      return printHelpAndExitWithError(decryptString(2146469640, -2146488764, key), cliOptions)
    }

    if (cmd.hasOption(decryptString(2146469641, -2146470272, key))) {
      return printHelpAndExitWithError(decryptString(2146469638, -2146498179, key), cliOptions)
    }
    logger.info(decryptString(2146469639, 2146491584, key))
    val manager = UnattendedModeManagerImpl.getInstance()
    // The -p value goes through toInt, so a non-numeric value throws NumberFormatException out of
    // this method. For example, "-p 5990" gives FixedServerPort(5990).
    val preferredPort = cmd.getOptionValue('p')
      ?.let { FixedServerPort(it.toInt()) }
      ?: defaultPort
    // When -l is absent, clientAddr stays null and is passed to initUnattendedMode as such.
    val clientAddr = cmd.getOptionValue('l')
      ?.let { InetAddress.getByName(it) }

    // Collects an error text for each SSH parameter that fell back to a default, so
    // prettyPrintLinks can report them next to the links.
    val parametersWithErrors = mutableListOf<String>()
    val sshLinkHostWithError = getSshLinkHost(cmd)
    if (sshLinkHostWithError.error != null) {
      parametersWithErrors.add(sshLinkHostWithError.error)
    }
    val sshLinkUserWithError = getSshLinkUser(cmd)
    if (sshLinkUserWithError.error != null) {
      parametersWithErrors.add(sshLinkUserWithError.error)
    }
    val sshLinkPort = cmd.getOptionValue(decryptString(2146469636, 2146490280, key))?.toInt()
    // Without the SSH port option, port 22 is used and an error text is recorded for it.
    val sshLinkPortToUse = if (sshLinkPort == null) {
      val errorText = decryptString(2146469637, -2146468134, key)
      logger.trace(errorText)
      parametersWithErrors.add(errorText)
      22
    } else {
      cmd.getOptionValue(decryptString(2146469634, 2146486278, key))?.toInt()!!
    }

    // cmd.args holds the command name at index 0, so at most one positional argument means no
    // project was given. For example, ["cmd"] disables the welcome frame, while ["cmd", "/p"]
    // disables it only when the option is set.
    val disableWelcomeFrame = cmd.hasOption(decryptString(2146469635, -2146504084, key)) || cmd.args.size <= 1

    // error() throws IllegalStateException before the span starts, so too many positional
    // arguments escape this method instead of being reported as exit code 3.
    if (cmd.args.size > 3) {
      error(decryptString(2146469632, -2146498938, key))
    }

    // optional project path and link path
    val projectPath = ensureAbsolutePath(cmd.args.getOrNull(1))
    val linkPath = ensureAbsolutePath(cmd.args.getOrNull(2))

    // The span covers initialization and link output: cancellation is rethrown untouched, any
    // other throwable marks it ERROR, and finally always ends it, including after the early return
    // inside use.
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decryptString(2146469663, -2146497425, key))
      .startSpan()
    try {
      span.makeCurrent().use {
        val details = try {
          manager.initUnattendedMode(clientAddr, preferredPort)
        }
        catch (t: Throwable) {
          return reportStartupException(t)
        }

        val pid = ProcessHandle.current().pid()
        println(decryptString(2146469658, 2146492734, key) + pid)
        logger.info(decryptString(2146469659, 2146470889, key) + pid)

        val clientAddrs = details.address.second
        logger.info(decryptString(2146469656, 2146497381, key) + clientAddrs)

        val joinToken = details.joinToken
        logger.info(decryptString(2146469657, 2146478838, key) + joinToken)

        val address = manager.remoteDevDirectLink()!!
        logger.info(decryptString(2146469654, 2146473031, key) + address)

        // The SSH link pairs the IDE home path with the project path, and both links are stored in
        // SshLinkRegistry before they are printed.
        val projectPathForLink = PathManager.getHomePath()
        logger.info(decryptString(2146469652, -2146483965, key) + projectPathForLink)

        // Without a project path, only the direct link is printed.
        if (projectPath == null) {
          logger.info(decryptString(2146469648, 2146493977, key))
          prettyPrintLinks(address, null, null, parametersWithErrors)
        }
        else {
          logger.info(decryptString(2146469653, 2146481613, key) + projectPath)
          val sshLinkDetails = SshLinkConnectionDetails(projectPathForLink, projectPath, sshLinkHostWithError.value, sshLinkPortToUse, sshLinkUserWithError.value)
          val manualSshLink = RemoteDevProtocolUtil.createHttpUrl(sshLinkDetails.toParams())
          logger.info(decryptString(2146469650, 2146500210, key) + manualSshLink)
          val gatewayLink = RemoteDevProtocolUtil.createGatewayUrl(sshLinkDetails.toParams())
          logger.info(decryptString(2146469651, 2146471458, key) + gatewayLink)
          SshLinkRegistry.instance.linkStore().storeLinks(manualSshLink, gatewayLink)
          prettyPrintLinks(address, manualSshLink, gatewayLink, parametersWithErrors)
        }
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }

    try {
      // the flag value is obtained through a reflectively resolved call
      val reflectiveArgs = MemberResolver.packArguments(decryptString(2146469649, -2146494528, key))
      // Exceptions thrown by the reflected method are unwrapped from InvocationTargetException, so
      // the outer catch reports the real cause.
      val method = MemberResolver.resolveMethod(8344890778534473450L, key)
      val flagValue = try {
        method.invoke(null, *reflectiveArgs) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      // Comparing with true makes a null result count as false.
      val sessionStatusRegistered = UnattendedModeManagerImpl.toBooleanWithNumerics(flagValue) == true
      if (sessionStatusRegistered) {
        // invokeAndWait blocks this coroutine until the dialog is dismissed, so the project is
        // opened only afterwards.
        application.invokeAndWait {
          val dialogKey = 61901966036469L
          MessagesService.getInstance().showMessageDialog(
            project = null,
            message = decryptString(1397603306, 1397606418, dialogKey),
            title = decryptString(1397603305, 1397597953, dialogKey),
            options = arrayOf(decryptString(1397603307, -1397603698, dialogKey)),
            icon = null,
            doNotAskOption = null
          )
        }
      }

      // With the welcome frame disabled or no project path, showing the welcome frame is postponed
      // and no project is opened.
      if (disableWelcomeFrame || projectPath == null) {
        application.invokeLater { LuxHostService.getInstance().postponeWelcomeFrameShowing() }
        return CliResult.OK
      }

      // Status renewal starts before the project opens. The link path, which may be null, is
      // attached to the opened project as user data.
      UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()
      val projectInstance = manager.openProject(projectPath)
      projectInstance.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, linkPath)
      logger.info(decryptString(2146469678, -2146498002, key) + projectPath +
                  decryptString(2146469679, -2146473274, key) + projectInstance.basePath)
    }
    catch (t: Throwable) {
      return reportStartupException(t)
    }

    return CliResult.OK
  }

  /**
   * An explicit option wins and carries no error. Otherwise the detected host address is used with
   * an error text noting the default. If detection throws, the fixed fallback is returned and
   * errorText stays null, because it is assigned only after detection succeeds.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val key = 3351423319815L
    var errorText: String? = null
    var value = cliResult.getOptionValue(decryptString(-1348826876, 1348798909, key))
    if (value != null) {
      return OptionWithError(value)
    }
    try {
      value = getSshHostAddress()
      errorText = decryptString(-1348826873, -1348800670, key) + value + decryptString(-1348826874, 1348810187, key)
      logger.trace(errorText)
    } catch (e: IllegalStateException) {
      logger.warn(decryptString(-1348826871, 1348797605, key) + e.message)
    } catch (e: Throwable) {
      logger.error(decryptString(-1348826872, -1348823962, key), e)
    }

    return OptionWithError(value ?: decryptString(-1348826869, 1348799267, key), errorText)
  }

  /**
   * Same rules as getSshLinkHost: an explicit option has no error, the detected user name carries
   * an error text, and a failed detection returns the fallback with no error text.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val key = 63822820840507L
    var errorText: String? = null
    var value = cliResult.getOptionValue(decryptString(393175606, -393183223, key))
    if (value != null) {
      return OptionWithError(value)
    }
    try {
      value = getUserName()
      errorText = decryptString(393175601, -393165984, key) + value + decryptString(393175600, 393155902, key)
      logger.trace(errorText)
    } catch (e: IllegalStateException) {
      logger.warn(decryptString(393175603, -393156748, key) + e.message)
    } catch (e: Throwable) {
      logger.error(decryptString(393175602, -393171412, key), e)
    }

    return OptionWithError(value ?: decryptString(393175597, 393158163, key), errorText)
  }

  /**
   * ProcessCanceledException and ControlFlowException are logged as a message only, while any
   * other throwable is logged with its stack trace.
   */
  private fun logStartupException(t: Throwable) {
    val key = 106193454733019L
    when (t) {
      is ProcessCanceledException -> {
        logger.error(decryptString(-388341556, 388348164, key))
        return
      }
      is ControlFlowException -> {
        logger.error(decryptString(-388341553, 388357432, key))
        return
      }
    }

    logger.error(decryptString(-388341554, -388334565, key), t)
  }

  /**
   * No-op by default. It is called only when command-line processing returned exit code 0.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {}

  companion object {
    // Encoded string table and lazily filled cache of decoded strings
    private val encodedStrings: Array<String?> = decodeStringTable()
    private val decodedStrings = arrayOfNulls<String>(62)

    @JvmField
    val cliPrefix: String = decryptString(789016532, 789004439, 60137343064526L)

    @JvmField
    val canonicalCommandName: String = decryptString(789016533, 789003234, 60137343064526L)

    private const val RENEW_TIMEOUT = 5 * 60 * 1000L

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * Built once and shared by start and by parsing in processExternalCommandLine.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    /**
     * A null path stays null, and a relative one is resolved against the JVM working directory.
     * For example, "proj" becomes "<cwd>/proj".
     */
    private fun ensureAbsolutePath(path: String?): String? {
      return path?.let {
        Paths.get(it).toAbsolutePath().toString()
      }
    }

    // Splits the encoded data into length-prefixed chunks and XOR-decodes each of them
    private fun decodeStringTable(): Array<String?> {
      // Each chunk's length is read from the character that follows the previous chunk. The first
      // pass uses one chunk key, a second pass switches data and key, and the table is returned
      // when the second pass ends.
      val table = arrayOfNulls<String>(62)
      var count = 0
      var data = ""
      var chunkKey = 111
      var chunkLength = 4
      var index = -1
      var lastPart = false
      while (true) {
        index++
        table[count++] = decodeChunk(data.substring(index, index + chunkLength), chunkKey)
        index += chunkLength
        if (index < data.length) {
          chunkLength = data[index].code
          continue
        }
        if (lastPart) {
          return table
        }
        data = ""
        chunkKey = 55
        chunkLength = '+'.code
        index = -1
        lastPart = true
      }
    }

    /**
     * Each character is XORed with chunkKey combined with a mask that cycles every seven
     * positions, so position 7 reuses the mask of position 0. The result is interned.
     */
    private fun decodeChunk(chunk: String, chunkKey: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        val mask = when (i % 7) {
          0 -> 113
          1 -> 69
          2 -> 62
          3 -> 125
          4 -> 27
          5 -> 73
          else -> 69
        }
        chars[i] = (chars[i].code xor (chunkKey xor mask)).toChar()
      }
      return String(chars).intern()
    }

    /**
     * The slot is the low 16 bits of id XOR the key's low 32 bits XOR a constant, and it must fall
     * within the 62 table entries. A cached slot returns at once; otherwise the decoded string is
     * stored in decodedStrings.
     */
    private fun decryptString(id: Int, salt: Int, key: Long): String {
      val seed = key.toInt()
      val slot = (id xor seed xor 0xfffff626.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }

      val chars = encodedStrings[slot]!!.toCharArray()
      // The offset comes from the first character's low byte, looked up through cipherOffset.
      val offset = cipherOffset(chars[0].code and 0xff)
      val mixed = salt xor seed
      // Even and odd positions start from the low and second byte of salt XOR seed, minus the
      // offset, wrapped into 0..255. For example, a byte of 10 with offset 30 gives -20, then 236.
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
          // After each character, its key is rotated right by 3 within a byte and XORed with the
          // decoded character, so every output depends on earlier same-parity characters. For
          // example, key 1 becomes 32 before that XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }

    /**
     * Maps a byte value to the offset used by decryptString. Values outside 0..254 fall to the
     * else branch.
     */
    private fun cipherOffset(index: Int): Int = when (index) {
      0 -> 141; 1 -> 125; 2 -> 158; 3 -> 197; 4 -> 175; 5 -> 184; 6 -> 126; 7 -> 83
      8 -> 62; 9 -> 207; 10 -> 165; 11 -> 162; 12 -> 255; 13 -> 45; 14 -> 65; 15 -> 144
      16 -> 18; 17 -> 19; 18 -> 26; 19 -> 198; 20 -> 105; 21 -> 217; 22 -> 31; 23 -> 179
      24 -> 56; 25 -> 215; 26 -> 177; 27 -> 92; 28 -> 99; 29 -> 172; 30 -> 145; 31 -> 30
      32 -> 76; 33 -> 35; 34 -> 182; 35 -> 113; 36 -> 227; 37 -> 23; 38 -> 60; 39 -> 84
      40 -> 40; 41 -> 240; 42 -> 152; 43 -> 211; 44 -> 128; 45 -> 157; 46 -> 212; 47 -> 79
      48 -> 13; 49 -> 170; 50 -> 245; 51 -> 248; 52 -> 251; 53 -> 124; 54 -> 24; 55 -> 103
      56 -> 88; 57 -> 203; 58 -> 236; 59 -> 252; 60 -> 129; 61 -> 247; 62 -> 37; 63 -> 250
      64 -> 149; 65 -> 111; 66 -> 160; 67 -> 180; 68 -> 171; 69 -> 226; 70 -> 5; 71 -> 100
      72 -> 238; 73 -> 164; 74 -> 193; 75 -> 192; 76 -> 121; 77 -> 25; 78 -> 89; 79 -> 178
      80 -> 54; 81 -> 122; 82 -> 166; 83 -> 4; 84 -> 36; 85 -> 51; 86 -> 201; 87 -> 7
      88 -> 151; 89 -> 6; 90 -> 77; 91 -> 220; 92 -> 29; 93 -> 163; 94 -> 123; 95 -> 237
      96 -> 139; 97 -> 55; 98 -> 43; 99 -> 49; 100 -> 8; 101 -> 169; 102 -> 20; 103 -> 209
      104 -> 242; 105 -> 120; 106 -> 101; 107 -> 104; 108 -> 232; 109 -> 87; 110 -> 143; 111 -> 148
      112 -> 50; 113 -> 75; 114 -> 102; 115 -> 63; 116 -> 229; 117 -> 48; 118 -> 187; 119 -> 0
      120 -> 208; 121 -> 67; 122 -> 253; 123 -> 131; 124 -> 86; 125 -> 117; 126 -> 199; 127 -> 78
      128 -> 224; 129 -> 181; 130 -> 140; 131 -> 194; 132 -> 119; 133 -> 161; 134 -> 42; 135 -> 183
      136 -> 22; 137 -> 107; 138 -> 59; 139 -> 52; 140 -> 33; 141 -> 246; 142 -> 93; 143 -> 190
      144 -> 82; 145 -> 132; 146 -> 32; 147 -> 109; 148 -> 16; 149 -> 241; 150 -> 150; 151 -> 249
      152 -> 70; 153 -> 222; 154 -> 41; 155 -> 85; 156 -> 156; 157 -> 130; 158 -> 115; 159 -> 10
      160 -> 38; 161 -> 244; 162 -> 154; 163 -> 47; 164 -> 239; 165 -> 146; 166 -> 91; 167 -> 142
      168 -> 173; 169 -> 64; 170 -> 176; 171 -> 186; 172 -> 210; 173 -> 243; 174 -> 147; 175 -> 28
      176 -> 254; 177 -> 168; 178 -> 174; 179 -> 191; 180 -> 34; 181 -> 112; 182 -> 134; 183 -> 53
      184 -> 110; 185 -> 202; 186 -> 135; 187 -> 214; 188 -> 2; 189 -> 188; 190 -> 14; 191 -> 225
      192 -> 204; 193 -> 11; 194 -> 96; 195 -> 159; 196 -> 12; 197 -> 39; 198 -> 73; 199 -> 185
      200 -> 133; 201 -> 108; 202 -> 57; 203 -> 221; 204 -> 15; 205 -> 81; 206 -> 196; 207 -> 167
      208 -> 205; 209 -> 213; 210 -> 72; 211 -> 223; 212 -> 155; 213 -> 189; 214 -> 98; 215 -> 138
      216 -> 216; 217 -> 66; 218 -> 74; 219 -> 200; 220 -> 58; 221 -> 118; 222 -> 136; 223 -> 195
      224 -> 61; 225 -> 235; 226 -> 97; 227 -> 94; 228 -> 231; 229 -> 206; 230 -> 21; 231 -> 17
      232 -> 218; 233 -> 90; 234 -> 153; 235 -> 219; 236 -> 95; 237 -> 116; 238 -> 106; 239 -> 27
      240 -> 68; 241 -> 3; 242 -> 46; 243 -> 127; 244 -> 233; 245 -> 234; 246 -> 69; 247 -> 9
      248 -> 137; 249 -> 228; 250 -> 1; 251 -> 44; 252 -> 114; 253 -> 80; 254 -> 71
      else -> 230
    }
  }
}
