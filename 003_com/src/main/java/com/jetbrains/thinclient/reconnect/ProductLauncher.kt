/*
 * Sets up a remote client session for a product and runs the caller's work inside it.
 * launchSession checks the connection's enabled flag. runSession resolves a product descriptor and
 * a session service through ReflectionAccessor, builds plugin participants, and registers the
 * session for as long as a lifetime lasts. The runtime flags that registration gets back are built
 * lazily from the connection certificate, and they route licence changes to host calls over the
 * protocol. Log messages come from a 12-slot string table that decryptString fills once per slot
 * and reuses afterwards.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.ide.session.PlatformProductDescriptor
import com.intellij.ide.session.cache.Participant
import com.intellij.ide.session.descriptor.PlatformRuntimeFlags
import com.intellij.ide.session.descriptor.PluginProductRuntimeFlags
import com.intellij.ide.session.RemoteSessionService
import com.intellij.ide.session.RuntimeFlags
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.model.ConnectionInfo
import com.intellij.platform.split.connection.model.ConnectionParams
import com.intellij.platform.split.connection.model.WireCertificateInfo
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionAccessor
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.util.startSuspending
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.thinclient.reconnect.cache.ClientIdFactory
import com.jetbrains.thinclient.reconnect.errors.ProductDescriptorNotFoundException
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer
import java.util.function.Function
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import org.bouncycastle.asn1.ASN1ObjectIdentifier

internal object ProductLauncher {
  // Encrypted string table and the cache of its decrypted entries.
  private val encryptedStrings: Array<String?> = loadEncryptedStrings()
  /**
   * Has the same 12 slots as the table loadEncryptedStrings builds. decryptString fills a slot on
   * first use, so any index it computes must be below 12.
   */
  private val decryptedStrings: Array<String?> = arrayOfNulls(12)

  private val LOGGER: Logger =
    Logger.getInstance(/* clazz = */ ProductLauncher::class.java)

  /**
   * Runs block exactly once. If the connection is enabled, runSession returns Nothing, so it
   * either runs block itself and suspends until cancelled, or throws. In both cases the fallback
   * below is never reached.
   */
  suspend fun launchSession(
    connection: ClientConnection,
    block: suspend CoroutineScope.() -> Nothing,
  ): Nothing {
    val isEnabled =
      connection.getConnectionInfo().isEnabled()
    if (isEnabled) {
      runSession(connection, block)
    }
    // Reached only when the connection is disabled, so block then runs in a plain child scope with
    // no session registered.
    coroutineScope {
      block()
    }
  }

  private suspend fun runSession(
    sc: ClientConnection,
    block: suspend CoroutineScope.() -> Nothing,
  ): Nothing {
    val key = 27541693705135L
    val productKey = key xor 0xd338794e29eL
    // This derived value is split into three parts. For a 48-bit value such as 0x123456789ABC, the
    // high part is 0x1234, the middle part is 0x5678 and the low part is 0x9ABC. The low part
    // becomes negative after toShort because only its bit pattern is kept.
    val serviceKey = key xor 0x60aa0769f53cL
    val serviceKeyHigh = (serviceKey ushr 32).toInt()
    val serviceKeyMiddle = (serviceKey shl 32 ushr 48).toInt()
    val serviceKeyLow = (serviceKey shl 48 ushr 48).toInt()
    val connectionInfo = sc.getConnectionInfo()
    val productInfo = sc.getProductInfo()
    // Members are resolved through the reflective accessor by their keys.
    val productArgs = ReflectionAccessor.packArgs(productKey, productInfo.getProductId())
    val productMethod = ReflectionAccessor.findMethod(-5794945230049638964L, key)
    val productDescriptor =
      try {
        productMethod.invoke(null, *productArgs) as PlatformProductDescriptor?
      } catch (e: InvocationTargetException) {
        // Each reflective call unwraps InvocationTargetException, so callers see the exception the
        // target method threw rather than the reflection wrapper.
        throw e.targetException
      }
    // A null descriptor stops the launch before any plugin or session work begins.
    if (productDescriptor == null) {
      throw ProductDescriptorNotFoundException(productInfo)
    }
    val protocol = sc.getProtocol()
    val plugins = createPluginDescriptors(protocol, productInfo)
    val serviceArgs = ReflectionAccessor.packArgs(serviceKeyHigh, serviceKeyMiddle.toChar(), serviceKeyLow.toShort())
    val serviceMethod = ReflectionAccessor.findMethod(-5792930837487514160L, key)
    val sessionService =
      try {
        serviceMethod.invoke(null, *serviceArgs) as RemoteSessionService?
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    // The id is read here, outside the lifetime, so the termination action can unregister with it.
    val sessionId = sc.getConnectionInfo().getSessionId()
    @Suppress("UNCHECKED_CAST")
    val sessionIdKey = ReflectionAccessor.findField(-5793001808388209764L, key).get(null) as Key<String>
    // bracketOrThrow registers the session immediately and queues unregisterSession for when this
    // lifetime ends. The lifetime ends when the block exits, whether through cancellation or an
    // exception.
    Lifetime.using { lifetime ->
      val sessionDescriptor: RuntimeFlags =
        lifetime.bracketOrThrow(
          {
            registerSession(sessionIdKey, sc, sessionService, connectionInfo, protocol, productInfo, productDescriptor, plugins)
          },
          { unregisterSession(sessionService, sessionId, sessionIdKey) },
        )
      // The caller's context is captured before switching to IO. CoroutineScope(callerContext)
      // makes the launched job a child of the caller's Job, so block runs under the caller's
      // dispatcher, and withContext does not wait for block to finish.
      val callerContext: CoroutineContext = coroutineContext
      withContext(Dispatchers.IO) {
        CoroutineScope(callerContext).launch {
          block()
        }
      }
      // Keeps the lifetime, and with it the registered session, open until the caller is
      // cancelled. Cancellation then triggers unregistration.
      awaitCancellation()
    }
  }

  /**
   * Turns every plugin in the connection parameters into a Participant, keeping their order. An
   * empty plugin list gives an empty result and a logged count of 0.
   */
  private fun createPluginDescriptors(
    protocol: IProtocol,
    productInfo: ConnectionParams,
  ): List<Participant> {
    val key = 135278162030067L
    val plugins =
      productInfo.getPlugins().map { plugin ->
        LOGGER.debug { decryptString(422889843, 422882461, key.toInt()) + plugin.getName() + "" }
        val pluginId = PluginId.getId(plugin.getPluginId())
        val args =
          ReflectionAccessor.packArgs(
            plugin.getName(),
            pluginId,
            plugin.getProductCode(),
            plugin.getName(),
            plugin.getPluginId(),
            plugin.getVendor(),
            Producer { isPluginEnabled(protocol, pluginId) },
          )
        val method = ReflectionAccessor.findMethod(3010667496362447590L, key)
        try {
          method.invoke(null, *args) as Participant
        } catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }
    LOGGER.debug { decryptString(422889842, -422880348, key.toInt()) + plugins.size }
    return plugins
  }

  /**
   * Stores the session id in application user data, then calls the service method on
   * sessionService. It passes a factory so the service can build the RuntimeFlags itself from a
   * ticket string. The flags come back as the result.
   */
  private fun registerSession(
    sessionIdKey: Key<String>,
    sc: ClientConnection,
    sessionService: RemoteSessionService?,
    connectionInfo: ConnectionInfo,
    protocol: IProtocol,
    productInfo: ConnectionParams,
    productDescriptor: PlatformProductDescriptor,
    plugins: List<Participant>,
  ): RuntimeFlags {
    val key = 56001058477671L
    val factoryKey = key xor 0x6efce15f22fdL
    LOGGER.debug { decryptString(1020097251, 1020090493, key.toInt()) }
    // Set before the service call, so the id is already visible in user data while registration
    // runs. unregisterSession removes it.
    application.putUserData(sessionIdKey, sc.getConnectionInfo().getSessionId())
    val sessionId = connectionInfo.getSessionId()
    // Each call of this factory reads the certificate again and builds a new flags object. Nothing
    // is cached here.
    val sessionRequestFactory: (String) -> RuntimeFlags =
      { flsTicket ->
        createSessionForCertificate(protocol, productInfo, productDescriptor, plugins, sc, flsTicket)
      }
    val args =
      ReflectionAccessor.packArgs(
        sessionId,
        Function<String, RuntimeFlags> { sessionRequestFactory(it) },
        factoryKey,
      )
    val method = ReflectionAccessor.findMethod(-7900228185608525372L, key)
    return try {
      method.invoke(sessionService, *args) as RuntimeFlags
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Picks the plugin-product flags only when the connection describes a plugin and a plugin's
   * product code matches the value looked up below. Otherwise it returns platform flags. Both
   * variants carry the same plugins, licence URL, default project, config directory and two
   * licence callbacks.
   */
  private fun createSessionDescriptor(
    protocol: IProtocol,
    productInfo: ConnectionParams,
    productDescriptor: PlatformProductDescriptor,
    plugins: List<Participant>,
    flsUrl: String,
  ): RuntimeFlags {
    val key = 99493626399722L
    val productCodeKey = key xor 0x52d2e1c54e7L
    val pluginProductKey = key xor 0x2645a7db26d9L
    // Split the same way as the service key in runSession: the top 32 bits, then two 16-bit parts,
    // which are passed as a Char and a Short.
    val pluginProductKeyHigh = (pluginProductKey ushr 32).toInt()
    val pluginProductKeyMiddle = (pluginProductKey shl 32 ushr 48).toInt()
    val pluginProductKeyLow = (pluginProductKey shl 48 ushr 48).toInt()
    val platformKey = key xor 0x2e55faccf301L
    // Licence-state changes end in disconnectProject, and licensing-facade updates end in
    // pushLicensingFacade. Both are sent over the protocol captured here.
    val licenseStateHandler: (Project, Boolean) -> Unit =
      { project, isLicensed -> disconnectProject(protocol, project, isLicensed) }
    val licensingFacadeHandler: (Project, LicensingFacade) -> Unit =
      { project, licensingFacade -> pushLicensingFacade(protocol, project, licensingFacade) }
    val configDir = PathManager.getOriginalConfigDir().toFile()
    // The default project is already known, so it is wrapped in a future that is already
    // completed.
    val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
    if (productInfo.isPlugin()) {
      val productPlugin =
        productInfo.getPlugins().firstOrNull { plugin ->
          val productCode = plugin.getProductCode()
          // Gets the receiver for the instance method resolved below, which returns the expected
          // product code.
          val holder = ReflectionAccessor.findField(5751273149761974486L, key).get(null)
          val args = ReflectionAccessor.packArgs(productCodeKey)
          val method = ReflectionAccessor.findMethod(5360694512965769589L, key)
          val expectedProductCode =
            try {
              method.invoke(holder, *args) as String?
            } catch (e: InvocationTargetException) {
              throw e.targetException
            }
          productCode == expectedProductCode
        }
      // If no plugin matches, control falls through to the platform flags even when isPlugin() is
      // true.
      if (productPlugin != null) {
        return PluginProductRuntimeFlags(
          pluginProductKeyHigh,
          productDescriptor,
          productInfo.getVersion(),
          pluginProductKeyMiddle.toChar(),
          productInfo.getBuild(),
          plugins,
          flsUrl,
          pluginProductKeyLow.toShort(),
          defaultProject,
          BiConsumer<Project, Boolean> { project, isLicensed -> licenseStateHandler(project, isLicensed) },
          BiConsumer<Project, LicensingFacade> { project, licensingFacade -> licensingFacadeHandler(project, licensingFacade) },
          configDir,
        )
      }
    }
    // Here isPlugin() is passed on as a flag. It is true when the plugin search above found no
    // match.
    return PlatformRuntimeFlags(
      productDescriptor,
      productInfo.isPlugin(),
      productInfo.getVersion(),
      productInfo.getBuild(),
      productInfo.getReleaseInfo(),
      plugins,
      flsUrl,
      defaultProject,
      BiConsumer<Project, Boolean> { project, isLicensed -> licenseStateHandler(project, isLicensed) },
      BiConsumer<Project, LicensingFacade> { project, licensingFacade -> licensingFacadeHandler(project, licensingFacade) },
      platformKey,
      configDir,
    )
  }

  private fun createSessionForCertificate(
    protocol: IProtocol,
    productInfo: ConnectionParams,
    productDescriptor: PlatformProductDescriptor,
    plugins: List<Participant>,
    sc: ClientConnection,
    flsTicket: String,
  ): RuntimeFlags {
    val key = 64063858061747L
    val certificateDescriptor = sc.getCertificate()
    // The OID is turned into its string form by a reflective no-arg call on the OID object. That
    // string names the certificate extension whose value becomes the licence URL.
    val flsUrlOid: ASN1ObjectIdentifier = WireCertificateInfo.Companion.getFlsUrlOid()
    val args = ReflectionAccessor.noArgs()
    val method = ReflectionAccessor.findMethod(-5365890211541348937L, key)
    val oidId =
      try {
        method.invoke(flsUrlOid, *args) as String
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    return createSessionDescriptor(
      protocol,
      productInfo,
      productDescriptor,
      plugins,
      ClientIdFactory.readExtension(certificateDescriptor, oidId),
    )
  }

  /**
   * Blocks the calling thread until the host answers. runBlockingCancellable lets cancellation of
   * the current job interrupt the wait.
   */
  private fun isPluginEnabled(protocol: IProtocol, pluginId: PluginId): Boolean {
    return runBlockingCancellable {
      protocol.codeWithMeUnattendedHostControlModel.isPluginEnabled.startSuspending(pluginId.idString)
    }
  }

  /**
   * Converts the facade to a string through a reflective no-arg call and publishes it to the host.
   * Each call replaces the property's previous value.
   */
  private fun pushLicensingFacade(
    protocol: IProtocol,
    project: Project,
    licensingFacade: LicensingFacade,
  ) {
    val key = 131979647779827L
    val licensingFacadeJson: IOptProperty<String> =
      protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
    val args = ReflectionAccessor.noArgs()
    val method = ReflectionAccessor.findMethod(562731659312809175L, key)
    val facadeJson =
      try {
        method.invoke(licensingFacade, *args) as String
      } catch (e: InvocationTargetException) {
        throw e.targetException
      }
    licensingFacadeJson.set(facadeJson)
  }

  private fun disconnectProject(protocol: IProtocol, project: Project, isLicensed: Boolean) {
    // Uses short-circuit evaluation. When isLicensed is false, the host is not asked and the
    // client disconnects. When it is true, the host's checkLicense answer decides.
    val keepConnection =
      isLicensed &&
        runBlockingCancellable {
          protocol.codeWithMeUnattendedHostControlModel.checkLicense.startSuspending(Unit)
        }
    if (!keepConnection) {
      DisconnectHelper.forceDisconnect()
    }
  }

  /**
   * Runs when the lifetime created in runSession terminates. It asks the service to drop the
   * session by id, then clears the user data that registerSession set.
   */
  private fun unregisterSession(
    remoteSessionService: RemoteSessionService?,
    sessionId: String,
    sessionDescriptorKey: Key<String>,
  ) {
    val key = 6451649534174L
    val args = ReflectionAccessor.packArgs(key xor 0x2b21fd25a269L, sessionId)
    val method = ReflectionAccessor.findMethod(6692940770854459353L, key)
    try {
      method.invoke(remoteSessionService, *args)
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Runs only after the service call returns normally. An exception from that call propagates
    // before this line is reached.
    application.removeUserData(sessionDescriptorKey)
  }

  // Builds the encrypted string table from its length-prefixed blobs.
  private fun loadEncryptedStrings(): Array<String?> {
    // Entries from all blobs are written into these 12 slots one after another, in blob order. The
    // total number of segments must not exceed 12.
    val strings = arrayOfNulls<String>(12)
    var count = 0
    // Each triple holds a blob, the length of its first segment and the blob's XOR key.
    for ((blob, firstLength, blobKey) in listOf(Triple("", 47, 74), Triple("", 11, 54))) {
      var position = 0
      var length = firstLength
      while (true) {
        // Every segment after the first is preceded by a single character whose code gives that
        // segment's length. position always points at the start of the current segment.
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // Each character is XORed with the blob key combined with a mask that repeats every 7
          // characters, counted from the segment start. For example, index 9 uses mask entry 2.
          chars[index] = (chars[index].code xor (blobKey xor blobMask(index % 7))).toChar()
        }
        strings[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) {
          break
        }
        // Reads the length prefix of the next segment, then steps past it.
        length = blob[position].code
        position++
      }
    }
    return strings
  }

  /**
   * Per-position mask for loadEncryptedStrings. Because callers pass index % 7, only values 0 to 6
   * occur, and the else branch covers 6.
   */
  private fun blobMask(index: Int): Int =
    when (index) {
      0 -> 20
      1 -> 119
      2 -> 122
      3 -> 71
      4 -> 9
      5 -> 19
      else -> 54
    }

  // Decrypts an entry of the string table once and caches the result.
  private fun decryptString(first: Int, second: Int, key: Int): String {
    // Only the low 16 bits of the combined value become the table index. The result must be below
    // 12, or the array access fails.
    val index = (first xor key xor 0xffffe482.toInt()) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The substitution value of the first character's low byte is subtracted from both starting
      // keys.
      val shift = substitution(chars[0].code and 0xff)
      val mixed = second xor key
      // The even and odd keys start from the low byte and the second byte of the mixed value. A
      // negative difference wraps into 0 to 255; for example, 10 minus 30 gives -20, which becomes
      // 236.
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
          // Each key rotates right by 3 within 8 bits and then takes in the character just
          // decoded. For example, key 0x01 rotates to 0x20 before the XOR. Every later character
          // therefore depends on all earlier ones at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The cache is keyed only by index. A later call with the same index returns this result
      // whatever its other arguments are.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }

  /**
   * Maps a byte value to another byte value for decryptString. The caller masks its argument with
   * 0xff, so the else branch is used only for 255.
   */
  private fun substitution(value: Int): Int =
    when (value) {
      0 -> 131
      1 -> 102
      2 -> 218
      3 -> 7
      4 -> 90
      5 -> 230
      6 -> 253
      7 -> 126
      8 -> 163
      9 -> 207
      10 -> 29
      11 -> 77
      12 -> 191
      13 -> 10
      14 -> 74
      15 -> 242
      16 -> 104
      17 -> 196
      18 -> 175
      19 -> 133
      20 -> 57
      21 -> 51
      22 -> 28
      23 -> 47
      24 -> 252
      25 -> 27
      26 -> 101
      27 -> 107
      28 -> 238
      29 -> 58
      30 -> 145
      31 -> 165
      32 -> 138
      33 -> 182
      34 -> 123
      35 -> 89
      36 -> 26
      37 -> 49
      38 -> 144
      39 -> 151
      40 -> 161
      41 -> 46
      42 -> 56
      43 -> 185
      44 -> 30
      45 -> 210
      46 -> 86
      47 -> 227
      48 -> 25
      49 -> 135
      50 -> 237
      51 -> 39
      52 -> 240
      53 -> 70
      54 -> 97
      55 -> 59
      56 -> 100
      57 -> 181
      58 -> 80
      59 -> 20
      60 -> 106
      61 -> 88
      62 -> 225
      63 -> 199
      64 -> 246
      65 -> 136
      66 -> 137
      67 -> 76
      68 -> 8
      69 -> 9
      70 -> 40
      71 -> 250
      72 -> 13
      73 -> 215
      74 -> 198
      75 -> 241
      76 -> 179
      77 -> 19
      78 -> 33
      79 -> 160
      80 -> 189
      81 -> 187
      82 -> 233
      83 -> 244
      84 -> 158
      85 -> 63
      86 -> 32
      87 -> 184
      88 -> 99
      89 -> 255
      90 -> 202
      91 -> 232
      92 -> 117
      93 -> 69
      94 -> 65
      95 -> 150
      96 -> 236
      97 -> 231
      98 -> 14
      99 -> 243
      100 -> 11
      101 -> 223
      102 -> 54
      103 -> 34
      104 -> 162
      105 -> 134
      106 -> 167
      107 -> 235
      108 -> 173
      109 -> 64
      110 -> 228
      111 -> 105
      112 -> 108
      113 -> 45
      114 -> 132
      115 -> 2
      116 -> 72
      117 -> 200
      118 -> 190
      119 -> 71
      120 -> 251
      121 -> 94
      122 -> 37
      123 -> 188
      124 -> 203
      125 -> 166
      126 -> 204
      127 -> 239
      128 -> 55
      129 -> 5
      130 -> 16
      131 -> 159
      132 -> 216
      133 -> 109
      134 -> 249
      135 -> 81
      136 -> 247
      137 -> 229
      138 -> 3
      139 -> 66
      140 -> 149
      141 -> 221
      142 -> 112
      143 -> 245
      144 -> 21
      145 -> 170
      146 -> 61
      147 -> 84
      148 -> 36
      149 -> 75
      150 -> 177
      151 -> 93
      152 -> 122
      153 -> 141
      154 -> 87
      155 -> 103
      156 -> 116
      157 -> 78
      158 -> 183
      159 -> 125
      160 -> 169
      161 -> 38
      162 -> 195
      163 -> 91
      164 -> 130
      165 -> 192
      166 -> 146
      167 -> 96
      168 -> 178
      169 -> 194
      170 -> 82
      171 -> 114
      172 -> 193
      173 -> 153
      174 -> 127
      175 -> 142
      176 -> 12
      177 -> 118
      178 -> 68
      179 -> 98
      180 -> 120
      181 -> 147
      182 -> 129
      183 -> 48
      184 -> 67
      185 -> 139
      186 -> 171
      187 -> 52
      188 -> 174
      189 -> 222
      190 -> 248
      191 -> 42
      192 -> 4
      193 -> 254
      194 -> 212
      195 -> 15
      196 -> 23
      197 -> 18
      198 -> 95
      199 -> 154
      200 -> 213
      201 -> 111
      202 -> 214
      203 -> 209
      204 -> 35
      205 -> 0
      206 -> 143
      207 -> 24
      208 -> 115
      209 -> 208
      210 -> 121
      211 -> 79
      212 -> 6
      213 -> 226
      214 -> 168
      215 -> 224
      216 -> 217
      217 -> 44
      218 -> 180
      219 -> 197
      220 -> 73
      221 -> 140
      222 -> 62
      223 -> 220
      224 -> 60
      225 -> 201
      226 -> 41
      227 -> 85
      228 -> 219
      229 -> 211
      230 -> 205
      231 -> 148
      232 -> 1
      233 -> 172
      234 -> 83
      235 -> 110
      236 -> 113
      237 -> 50
      238 -> 124
      239 -> 92
      240 -> 43
      241 -> 128
      242 -> 164
      243 -> 176
      244 -> 17
      245 -> 186
      246 -> 53
      247 -> 22
      248 -> 31
      249 -> 206
      250 -> 156
      251 -> 152
      252 -> 234
      253 -> 157
      254 -> 119
      else -> 155
    }
}
