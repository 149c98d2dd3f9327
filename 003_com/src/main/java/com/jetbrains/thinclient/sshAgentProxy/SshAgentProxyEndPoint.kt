/*
 * Bridges SSH agent requests arriving over the client session protocol to an SSH agent on this
 * machine. On session start it registers background handlers for identity listing and signing, and
 * it mirrors the forwarding setting into the model. Each request first resolves a connection: it
 * reuses saved session parameters when they still check out, or else shows a modal approval dialog
 * on the UI thread. It then talks either to the local agent or to an isolated connector loaded
 * with one key file. Failures become empty or failure results plus a user notification, so no
 * exception escapes to the protocol.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.Z.F
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

@Suppress("UnstableApiUsage")
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  /**
   * Built on first use only, which happens when a request chooses a specified key file; the lambda
   * resolves the binaries directory to a File only when the connector asks for it.
   */
  private val isolatedAgentConnector: IsolatedSshAgentConnector by lazy {
    val sshAskSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(sshAskSupport) {
      MsysSshAgentBinariesLocator.getMsysSshAgentDirectory().toFile()
    }
  }

  /**
   * Returns a proxy over the connector pair from the SSH connection service when one exists, using
   * only the pair's first element; the second element appears only in the trace message. In
   * isolated mode it returns null quietly. Otherwise it logs at debug, shows an information
   * notification and returns null.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    // Converting the Long keeps only its low 32 bits; the result is the seed passed to every
    // string lookup in this method.
    val stringSeed = 28475695165693L.toInt()
    val isIsolatedSshAgentMode = IsolatedSshAgentConnector.isIsolatedSshAgentMode() != null
    val connectorPair = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    return when {
      connectorPair != null -> {
        if (!isIsolatedSshAgentMode && logger.isTraceEnabled) {
          logger.trace(decryptString(61978972, 61978469, stringSeed) + connectorPair.second)
        }

        SshAgentConnectionOverProxy(AgentProxy(connectorPair.first))
      }
      isIsolatedSshAgentMode -> null
      else -> {
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(61978975, -61987667, stringSeed), null)
        }
        notify(
          PlatformFrontendSplitBundle.message(decryptString(61978974, 61967260, stringSeed)),
          NotificationType.INFORMATION)
        null
      }
    }
  }

  /**
   * The background scheduler and the message bus subscription both end with the session lifetime,
   * so handlers and listener stop together when the session closes.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val backgroundScheduler = createBackgroundScheduler(lifetime, this::class.java.name)
    val protocol = session.getProtocol()

    val model = protocol.sshAgentProxyModel
    initCallbacks(model, backgroundScheduler)

    val settings = SshAgentForwardingSettings.getInstance()
    // Copies the current value first, then keeps the model flag in step on every settings change.
    model.enabled.set(settings.forwardingEnabled)
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(
        SshAgentForwardingSettingsListener.TOPIC,
        object : SshAgentForwardingSettingsListener {
          override fun settingsChanged() {
            model.enabled.set(SshAgentForwardingSettings.getInstance().forwardingEnabled)
          }
        },
      )
  }

  private fun initCallbacks(model: SshAgentProxyModel, backgroundScheduler: IScheduler) {
    // Runs on the background scheduler. It returns an empty identity list in isolated mode, when
    // no connection can be configured, or when the agent call throws; in that last case it also
    // warns the user and logs.
    model.requestIdentities.set(null, backgroundScheduler) { _, req ->
      val stringSeed = 40611182758151L.toInt()
      val isIsolatedSshAgentMode = IsolatedSshAgentConnector.isIsolatedSshAgentMode() != null
      if (!isIsolatedSshAgentMode && logger.isTraceEnabled) {
        logger.trace(decryptString(-2028011334, 2027980903, stringSeed))
      }

      if (isIsolatedSshAgentMode) return@set RdTask.fromResult(emptyList())

      val connection = configureConnectionWithUserNotification(
        operationComment = decryptString(-2028011335, -2027985012, stringSeed),
        requesterProcess = req.requesterProcess,
      ) ?: return@set RdTask.fromResult(emptyList())

      try {
        RdTask.fromResult(connection.requestIdentities(req))
      }
      catch (e: Throwable) {
        notify(
          PlatformFrontendSplitBundle.message(
            decryptString(-2028011336, -2027987986, stringSeed),
            e.message ?: decryptString(-2028011339, 2028002090, stringSeed),
          ),
          NotificationType.WARNING)
        logger.warn(decryptString(-2028011385, -2028002201, stringSeed), e)
        RdTask.fromResult(emptyList())
      }
    }
    // Mirrors the identity handler, but every non-success path answers with a
    // FailureSignRequestResult instead of an empty list.
    model.signRequest.set(null, backgroundScheduler) { _, arg ->
      val stringSeed = 117285193549672L.toInt()
      val isIsolatedSshAgentMode = IsolatedSshAgentConnector.isIsolatedSshAgentMode() != null
      if (!isIsolatedSshAgentMode && logger.isTraceEnabled) {
        logger.trace(decryptString(-1773351189, -1773341461, stringSeed) + arg)
      }

      if (isIsolatedSshAgentMode) return@set RdTask.fromResult(FailureSignRequestResult())

      val connection = configureConnectionWithUserNotification(
        operationComment = decryptString(-1773351188, 1773368979, stringSeed),
        requesterProcess = arg.requesterProcess,
      ) ?: return@set RdTask.fromResult(FailureSignRequestResult())

      try {
        val result = connection.sign(arg)
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1773351187, -1773348432, stringSeed))
        }
        RdTask.fromResult(result)
      }
      catch (e: Throwable) {
        notify(
          PlatformFrontendSplitBundle.message(
            decryptString(-1773351186, 1773354879, stringSeed),
            e.message ?: decryptString(-1773351206, 1773344069, stringSeed),
          ),
          NotificationType.WARNING)
        logger.warn(decryptString(-1773351185, -1773368025, stringSeed), e)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * Order matters here: disabled forwarding ends at once, then saved session parameters are tried,
   * and only then is the user asked. It runs on a background thread and blocks in invokeAndWait
   * while the modal dialog is open.
   */
  private fun configureConnectionWithUserNotification(
    operationComment: String,
    requesterProcess: SshRequesterProcessInfo,
  ): SshAgentConnection? {
    val stringSeed = 62171358515557L.toInt()
    val isIsolatedSshAgentMode = IsolatedSshAgentConnector.isIsolatedSshAgentMode() != null
    val settings = SshAgentForwardingSettings.getInstance()
    if (!settings.forwardingEnabled) {
      if (!isIsolatedSshAgentMode && logger.isTraceEnabled) {
        logger.trace(decryptString(1706891458, -1706893930, stringSeed))
      }
      return null
    }

    var settingsUpdated = false
    if (F.z.Z().Z() == null) {
      if (isIsolatedSshAgentMode || logger.isTraceEnabled) {
        logger.trace(decryptString(1706891469, -1706907611, stringSeed))
      }
    }

    // A fresh default state is used when nothing was saved; the dialog edits this same object, and
    // that object is stored back at the end.
    val state = settings.lastDialogAuthState ?: AuthDialogState()
    val connectionParams = settings.currentSessionParams
    // Session parameters that no longer pass the check, such as a deleted key file, fall through
    // to the dialog instead of being used.
    if (connectionParams != null && isConnectionParametersValid(connectionParams)) {
      if (!isIsolatedSshAgentMode && logger.isTraceEnabled) {
        logger.trace(decryptString(1706891468, -1706890114, stringSeed) + connectionParams)
      }
      return createConnectionFromParams(connectionParams)
    }

    val traceEnabled = logger.isTraceEnabled
    // In isolated mode the dialog is never shown and no connection is returned; the method ends by
    // throwing, after optionally copying the dialog state's parameters into the session.
    if (isIsolatedSshAgentMode) {
      if (traceEnabled) {
        settings.currentSessionParams = state.connectionParams
      }
      throw NoWhenBranchMatchedException()
    }
    if (traceEnabled) {
      logger.trace(decryptString(1706891471, 1706902818, stringSeed))
    }
    // settingsUpdated is assigned inside the UI-thread lambda; invokeAndWait returns only after
    // the lambda finishes, so the value read below is final.
    application.invokeAndWait {
      val dialog = SshAuthRequestDialog(coroutineScope, state, requesterProcess)
      val isolatedModeInDialog = IsolatedSshAgentConnector.isIsolatedSshAgentMode() != null
      val exitCode = dialog.show()
      // exit code 0 means the dialog was accepted
      settingsUpdated = if (isolatedModeInDialog) (exitCode and 1) != 0 else exitCode == 0
      if (settingsUpdated) {
        dialog.applyChangesToState()
      }
    }

    if (!settingsUpdated) {
      if (logger.isDebugEnabled) {
        logger.debug(operationComment + decryptString(1706891470, 1706915177, stringSeed), null)
      }
      return null
    }

    settings.lastDialogAuthState = state
    // AllowForSession stores the parameters so later requests skip the dialog. AllowForThisRequest
    // stores nothing, so the next request asks again.
    when (state.provideAccessType) {
      ProvideAccessType.AllowForSession -> {
        settings.currentSessionParams = state.connectionParams
      }
      ProvideAccessType.AllowForThisRequest -> {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(1706891465, -1706915503, stringSeed))
        }
      }
    }

    return createConnectionFromParams(state.connectionParams)
  }

  /**
   * Returns null in isolated mode and for any failure, so callers treat null as no connection.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val stringSeed = 62972135490399L.toInt()
    val isIsolatedSshAgentMode = IsolatedSshAgentConnector.isIsolatedSshAgentMode() != null
    if (isIsolatedSshAgentMode) return null

    val connection = when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          getSshAgentConnection()
        }
        catch (e: Throwable) {
          logger.warn(decryptString(-675017998, 674994798, stringSeed), e)
          notify(
            PlatformFrontendSplitBundle.message(
              decryptString(-675017999, 674999607, stringSeed),
              e.message ?: decryptString(-675018000, -675003198, stringSeed)),
            NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          // The connector is shared across requests; clearing it before adding the file leaves
          // exactly the current key loaded.
          isolatedAgentConnector.run {
            clearKeys()
            addSshKey(File(connectionParams.resolvedKeyPath))
            SshAgentConnectionOverProxy(AgentProxy(this))
          }
        }
        catch (e: Throwable) {
          logger.warn(decryptString(-675018001, -675005003, stringSeed), e)
          notify(
            PlatformFrontendSplitBundle.message(
              decryptString(-675018002, -675009869, stringSeed),
              e.message ?: decryptString(-675018003, 675008882, stringSeed)),
            NotificationType.INFORMATION)
          null
        }
      }
    }

    return connection
  }

  /**
   * Passing null to notify attaches the notification to no particular project.
   */
  private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
    val stringSeed = 88344951008800L.toInt()
    Notification(
      decryptString(1768712083, -1768712190, stringSeed),
      PlatformFrontendSplitBundle.message(decryptString(1768712084, -1768713859, stringSeed)),
      message,
      notificationType)
      .notify(null)
  }

  companion object {
    /**
     * Seven masks used in turn by chunk position, index modulo 7, when unpacking the table.
     */
    private val chunkMasks = intArrayOf(90, 69, 73, 34, 104, 11, 88)

    /**
     * A 256-entry table indexed by the low byte of a table entry's first character; the value
     * looked up is subtracted from both starting keys.
     */
    private val keyOffsets = intArrayOf(
      93, 98, 96, 101, 66, 3, 220, 176, 156, 137, 148, 202, 210, 249, 20, 232,
      89, 124, 136, 222, 16, 11, 255, 179, 48, 13, 29, 94, 9, 243, 0, 191,
      127, 65, 129, 154, 43, 218, 208, 186, 120, 87, 37, 152, 215, 147, 247, 35,
      90, 138, 64, 40, 229, 146, 84, 27, 212, 235, 216, 198, 163, 130, 217, 245,
      95, 59, 224, 242, 193, 44, 158, 151, 76, 51, 170, 56, 23, 196, 108, 111,
      102, 133, 63, 149, 194, 165, 168, 139, 141, 225, 221, 58, 18, 190, 68, 10,
      153, 82, 91, 252, 184, 123, 227, 164, 55, 50, 92, 46, 132, 226, 33, 36,
      126, 4, 107, 81, 75, 39, 195, 234, 172, 6, 219, 78, 72, 83, 53, 175,
      73, 192, 116, 8, 230, 22, 143, 188, 185, 183, 34, 70, 236, 162, 100, 31,
      246, 45, 253, 17, 28, 19, 180, 150, 74, 223, 14, 117, 166, 181, 7, 205,
      85, 49, 38, 24, 80, 118, 79, 189, 200, 145, 144, 131, 199, 211, 52, 213,
      251, 241, 187, 201, 169, 67, 106, 233, 231, 21, 178, 237, 99, 57, 228, 122,
      5, 214, 105, 182, 26, 155, 1, 47, 135, 60, 128, 239, 42, 177, 203, 115,
      110, 62, 238, 244, 32, 112, 114, 125, 173, 104, 142, 250, 15, 240, 77, 204,
      248, 121, 30, 206, 109, 171, 54, 160, 69, 197, 12, 161, 86, 207, 209, 134,
      25, 2, 103, 167, 119, 174, 159, 113, 61, 140, 97, 254, 157, 71, 41, 88,
    )

    /**
     * These properties initialize in declaration order, and the two string fields below call
     * decryptString, so both tables must be filled before them.
     */
    private val encryptedStrings: Array<String?> = loadEncryptedStrings()
    /**
     * A cache with one slot per table entry; a slot stays null until its string is first
     * requested.
     */
    private val decryptedStrings = arrayOfNulls<String>(43)

    private val notificationGroupId: String = decryptString(-916919700, -916935102, 49734804349925L.toInt())
    private val unknownError: String = decryptString(-916919697, -916943208, 49734804349925L.toInt())

    private val logger: Logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Splits the packed blobs into length-prefixed chunks and unmasks each of them.
    private fun loadEncryptedStrings(): Array<String?> {
      // Each blob is a run of chunks: the first chunk is 14 characters long, and every later chunk
      // is preceded by one character giving its length. offset starts at -1 so the loop's first
      // increment lands on 0, and later increments step past the length character.
      val strings = arrayOfNulls<String>(43)
      var count = 0
      for ((blob, key) in arrayOf("" to 29, "" to 68)) {
        var chunkLength = 14
        var offset = -1
        while (true) {
          offset++
          val chars = blob.substring(offset, offset + chunkLength).toCharArray()
          var index = 0
          do {
            // Each character is XORed with the blob's key combined with the mask for its position.
            chars[index] = (chars[index].code xor (key xor chunkMasks[index % 7])).toChar()
            index++
          } while (index < chars.size)
          strings[count++] = String(chars).intern()
          offset += chunkLength
          // When the end of a chunk reaches the blob's end, the blob is done and the next one
          // starts, with count carrying over between blobs.
          if (offset >= blob.length) break
          chunkLength = blob[offset].code
        }
      }
      return strings
    }

    // Decodes an entry of the string table, caching the result.
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot mixes the call's index with its seed and a constant, truncated to 16 bits; a
      // wrong pair would pick another entry or go past the 43 slots.
      val slot = (index xor seed xor 0x49a0) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val offset = keyOffsets[chars[0].code and 0xff]
        val mixedKey = key xor seed
        // Example: a mixed key whose low byte is 16 with a table offset of 40 gives -24, which
        // wraps to 232.
        var evenKey = (mixedKey and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key comes from the second byte of the mixed key, wrapped into 0 to 255
        // in the same way.
        var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key rotates right by 3 within 8 bits and then XORs the decoded character, so
            // each output depends on all earlier ones. Example: 232 rotates to 29.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same slot skip the work and return the same
        // instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Only SpecifiedKey parameters are checked against the file system; outside isolated mode,
   * LocalAgent parameters always pass.
   */
  private fun isConnectionParametersValid(
    connectionParams: ConnectionParams,
  ): Boolean {
    val stringSeed = 89608678337748L.toInt()
    val isIsolatedSshAgentMode = IsolatedSshAgentConnector.isIsolatedSshAgentMode() != null
    if (!isIsolatedSshAgentMode && logger.isTraceEnabled) {
      logger.trace(decryptString(-1519344287, -1519350448, stringSeed) + connectionParams)
    }

    // In isolated mode the answer is simply whether trace logging is on.
    if (isIsolatedSshAgentMode) {
      return logger.isTraceEnabled
    }

    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) treats a blank explicit path as missing, so the autodetected path is used in
      // that case.
      val keyPathString = connectionParams.keyPath.nullize(true) ?: connectionParams.autodetectedKeyPath
      if (keyPathString.isNullOrBlank()) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1519344286, -1519352830, stringSeed) + connectionParams)
        }
        return false
      }

      val keyPath = Path.of(keyPathString)
      // notExists is true only when absence is confirmed, so a path whose existence cannot be
      // determined still passes.
      if (Files.notExists(keyPath)) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1519344276, 1519331219, stringSeed) + keyPathString)
        }
        return false
      }
    }

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-1519344275, -1519344651, stringSeed))
    }

    return true
  }
}
