/*
 * Opens a thin-client connection to a remote host and turns it into a ready client session, all
 * bound to one caller-supplied lifetime. The companion's connect builds a controller and runs four
 * stages in order, each feeding the next: ConnectionStarter produces connection info,
 * attachTransport obtains and attaches a transport, establishWire builds the wire and waits for
 * its first settled state, and createSession builds the rd Protocol and the application and
 * project sessions. The outer stage and the session stage each run inside a telemetry span. Log
 * and span texts are resolved at run time from a packed string table through decryptString, which
 * caches each result. The shared state flow is written by restart and by the termination of nested
 * lifetimes.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.Y.NotEstablished
import com.intellij.platform.split.connection.Y.Failed
import com.intellij.platform.split.connection.Y.Y.L
import com.intellij.platform.split.connection.Y.Y.T
import com.intellij.platform.split.connection.Y.Y.Z.Y
import com.intellij.platform.split.connection.Y.Y.w
import com.intellij.platform.split.connection.Y.Z.I
import com.intellij.platform.split.connection.Y.WireConnectionState
import com.intellij.platform.split.connection.Y.Connected
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.Closed
import com.intellij.platform.split.connection.Y.w.Y.a
import com.intellij.platform.split.connection.Y.w.Y.n
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.reconnect.certificates.getCertificate
import com.jetbrains.thinclient.session.error.ConnectionFailedException
import com.jetbrains.thinclient.reconnect.errors.ConnectionRejectedException
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler

import io.opentelemetry.api.trace.StatusCode

import java.net.URI
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * The constructor is private, so a controller is only created by the companion's connect and is
 * used for exactly one connection attempt. Its lifetime scopes the dispatcher, wire, protocol,
 * nested lifetimes and every advise made here.
 */
class ThinClientController private constructor(private val lifetime: Lifetime,
                                               private val connectionWindow: ConnectionProgressWindow,
                                               private val pinHandler: SecureWirePinHandler) {
  companion object {
    /**
     * Filled once, when the companion is initialised. Each non-null slot holds the packed form of
     * one string that decryptString later resolves.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Runs parallel to encryptedStrings and has the same 49 slots, so any slot that decryptString
     * computes must fall in 0..48.
     */
    private val decryptedStrings = arrayOfNulls<String>(49)
    private val LOG = Logger.getInstance(ThinClientController.Companion::class.java)

    /** Connects to the link of [params] for as long as [lifetime] lives, showing how it goes in [window]. */
    suspend fun connect(lifetime: Lifetime, params: ConnectionParams, window: ConnectionProgressWindow, pinHandler: SecureWirePinHandler): ClientConnection =
      ThinClientController(lifetime, window, pinHandler).connect(params)

    // Builds the table of encrypted string constants from its packed segments
    private fun decodeStringTable(): Array<String?> {
      // Entries are written in order of appearance. More than 49 segments across both passes would
      // overflow this array.
      val table = arrayOfNulls<String>(49)
      var count = 0
      var data = ""
      // The salt and the first segment length differ between the two passes; both are reset when
      // the second pass starts below.
      var salt = 52
      var segmentLength = 5
      // The position starts at -1 so that the increment at the top of the loop lands on 0 for the
      // first segment. For later segments, the same increment steps past the length character read
      // at the bottom of the loop.
      var position = -1
      var secondPart = false
      // Each iteration decodes one segment. The loop only ends through the return once the second
      // pass runs out of data.
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          // The mask cycles with period 7 over the character index within the segment. Combined
          // with the pass salt, it gives the value each character is XORed with.
          val mask = when (index % 7) {
            0 -> 25
            1 -> 83
            2 -> 5
            3 -> 107
            4 -> 122
            5 -> 113
            else -> 93
          }
          // XOR with a fixed value is its own inverse, so the same operation packs and unpacks a
          // character.
          chars[index] = (chars[index].code xor (salt xor mask)).toChar()
          index++
        }
        while (index < chars.size)
        // Interning makes equal resolved strings share one instance.
        table[count++] = String(chars).intern()
        position += segmentLength
        // While data remains, the character just after a segment gives the length of the next
        // segment.
        if (position < data.length) {
          segmentLength = data[position].code
          continue
        }
        // The first time the data runs out, the loop switches to the second pass. The second time,
        // it returns the filled table.
        if (secondPart) return table
        secondPart = true
        data = ""
        segmentLength = 2
        position = -1
        salt = 97
      }
    }

    // Resolves an encrypted string constant from the table, caching the result
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The two integer arguments and the fixed constant are XORed and cut to 16 bits to pick the
      // slot. The result must be below 49 to index both arrays.
      val slot = (index xor seed xor 0x3341) and 0xffff
      // A string that was already resolved is returned from the cache without decoding it again.
      decryptedStrings[slot]?.let { return it }
      // The double-bang throws NullPointerException if the chosen slot was never filled by
      // decodeStringTable.
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first packed character selects a base value from this fixed 256-entry
      // table. The base is then subtracted from both starting keys.
      val base = when (chars[0].code and 0xff) {
        0 -> 11; 1 -> 125; 2 -> 217; 3 -> 144; 4 -> 51; 5 -> 127; 6 -> 202; 7 -> 62
        8 -> 95; 9 -> 86; 10 -> 143; 11 -> 196; 12 -> 211; 13 -> 183; 14 -> 47; 15 -> 214
        16 -> 162; 17 -> 174; 18 -> 78; 19 -> 152; 20 -> 161; 21 -> 28; 22 -> 155; 23 -> 117
        24 -> 141; 25 -> 39; 26 -> 175; 27 -> 126; 28 -> 145; 29 -> 7; 30 -> 2; 31 -> 225
        32 -> 239; 33 -> 85; 34 -> 129; 35 -> 131; 36 -> 29; 37 -> 15; 38 -> 227; 39 -> 14
        40 -> 73; 41 -> 224; 42 -> 205; 43 -> 153; 44 -> 238; 45 -> 169; 46 -> 6; 47 -> 210
        48 -> 22; 49 -> 251; 50 -> 184; 51 -> 60; 52 -> 92; 53 -> 244; 54 -> 229; 55 -> 246
        56 -> 119; 57 -> 71; 58 -> 93; 59 -> 33; 60 -> 233; 61 -> 173; 62 -> 215; 63 -> 87
        64 -> 67; 65 -> 74; 66 -> 45; 67 -> 230; 68 -> 188; 69 -> 115; 70 -> 105; 71 -> 148
        72 -> 139; 73 -> 189; 74 -> 135; 75 -> 38; 76 -> 16; 77 -> 100; 78 -> 147; 79 -> 44
        80 -> 191; 81 -> 248; 82 -> 50; 83 -> 18; 84 -> 157; 85 -> 212; 86 -> 236; 87 -> 69
        88 -> 76; 89 -> 167; 90 -> 122; 91 -> 88; 92 -> 219; 93 -> 24; 94 -> 237; 95 -> 26
        96 -> 94; 97 -> 221; 98 -> 179; 99 -> 12; 100 -> 66; 101 -> 70; 102 -> 159; 103 -> 106
        104 -> 137; 105 -> 250; 106 -> 232; 107 -> 168; 108 -> 42; 109 -> 164; 110 -> 240; 111 -> 43
        112 -> 123; 113 -> 206; 114 -> 102; 115 -> 204; 116 -> 176; 117 -> 1; 118 -> 234; 119 -> 170
        120 -> 114; 121 -> 10; 122 -> 200; 123 -> 158; 124 -> 40; 125 -> 177; 126 -> 124; 127 -> 163
        128 -> 235; 129 -> 104; 130 -> 120; 131 -> 154; 132 -> 208; 133 -> 8; 134 -> 4; 135 -> 36
        136 -> 17; 137 -> 209; 138 -> 253; 139 -> 255; 140 -> 61; 141 -> 116; 142 -> 48; 143 -> 228
        144 -> 121; 145 -> 19; 146 -> 25; 147 -> 220; 148 -> 134; 149 -> 194; 150 -> 97; 151 -> 110
        152 -> 84; 153 -> 118; 154 -> 31; 155 -> 190; 156 -> 20; 157 -> 90; 158 -> 178; 159 -> 64
        160 -> 197; 161 -> 171; 162 -> 5; 163 -> 59; 164 -> 223; 165 -> 146; 166 -> 41; 167 -> 193
        168 -> 91; 169 -> 34; 170 -> 30; 171 -> 107; 172 -> 247; 173 -> 231; 174 -> 254; 175 -> 142
        176 -> 56; 177 -> 252; 178 -> 58; 179 -> 72; 180 -> 165; 181 -> 181; 182 -> 180; 183 -> 112
        184 -> 192; 185 -> 113; 186 -> 149; 187 -> 21; 188 -> 195; 189 -> 156; 190 -> 243; 191 -> 136
        192 -> 108; 193 -> 222; 194 -> 138; 195 -> 249; 196 -> 245; 197 -> 166; 198 -> 23; 199 -> 160
        200 -> 65; 201 -> 130; 202 -> 140; 203 -> 242; 204 -> 109; 205 -> 150; 206 -> 53; 207 -> 57
        208 -> 63; 209 -> 101; 210 -> 9; 211 -> 182; 212 -> 132; 213 -> 241; 214 -> 37; 215 -> 98
        216 -> 128; 217 -> 216; 218 -> 198; 219 -> 55; 220 -> 218; 221 -> 13; 222 -> 46; 223 -> 77
        224 -> 203; 225 -> 172; 226 -> 151; 227 -> 89; 228 -> 82; 229 -> 207; 230 -> 35; 231 -> 32
        232 -> 96; 233 -> 111; 234 -> 79; 235 -> 201; 236 -> 68; 237 -> 75; 238 -> 213; 239 -> 0
        240 -> 52; 241 -> 80; 242 -> 186; 243 -> 226; 244 -> 3; 245 -> 99; 246 -> 133; 247 -> 54
        248 -> 49; 249 -> 81; 250 -> 199; 251 -> 103; 252 -> 187; 253 -> 83; 254 -> 27
        else -> 185
      }
      // Byte 0 of key xor seed seeds the key for even positions, and byte 1 seeds the key for odd
      // positions. Each has the base subtracted and is wrapped back into 0..255.
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate running keys. After each character, its key is rotated
      // right by 3 bits within a byte and XORed with the just-decoded character. For example, a
      // key of 1 rotates to 32 before that XOR. Every character therefore depends on all earlier
      // characters of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Caching means every later call that maps to the same slot returns this instance, whatever
      // key it passes.
      decryptedStrings[slot] = result
      return result
    }
  }

  private val clientId = ThinClientId.getInstance()
  /**
   * The client id value follows a resolved text. This prefix is written into log lines and is also
   * passed to the wire and to attachTransport as the connection's identifier.
   */
  private val logPrefix = decryptString(-1131340998, -1131325351, 100479628552315L.toInt()) + clientId.value
  /**
   * Puts a second resolved text in front of logPrefix for the connection-progress log lines in
   * establishWire.
   */
  private val connectionTag = decryptString(-1131340997, -1131329396, 100479628552315L.toInt()) + logPrefix

  /**
   * Starts as NOT_TERMINATED. restart sets it to RESTARTING, and the end of any lifetime made by
   * createLifetime sets it to TERMINATED.
   */
  private val state: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.NOT_TERMINATED)

  /**
   * Only logs and flips the state flow; it does not touch the wire or the sessions itself.
   */
  fun restart() {
    LOG.info(decryptString(-2146658636, 2146639771, 75288630044151L.toInt()))
    state.value = ConnectionState.RESTARTING
  }

  /**
   * Each call makes a fresh child of the controller lifetime, so ending the controller lifetime
   * also ends it and marks the state TERMINATED.
   */
  private fun createLifetime(): LifetimeDefinition =
    lifetime.createNested().also { ld ->
      ld.onTerminationOrNow {
        LOG.warn(decryptString(-1839394989, -1839373868, 108132552227888L.toInt()))
        state.value = ConnectionState.TERMINATED
      }
    }

  private suspend fun connect(initialConnectionSettings: ConnectionParams): ClientConnection {
    // The span is started before any stage runs and is ended in the finally block below, whichever
    // way the method exits.
    with(TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(1627070660, 1627073410, 44338574463878L.toInt())).startSpan()) {
      try {
        makeCurrent().use {

          // Uses the controller lifetime and the progress window. Its result supplies the settings
          // for both later stages.
          val connectionInfo = ConnectionStarter.connect(lifetime, initialConnectionSettings, connectionWindow)
          addEvent(decryptString(1627070657, 1627092109, 44338574463878L.toInt()))
          // The controller lifetime serves as both the connection and the transport lifetime, so
          // the transport lives exactly as long as the connection.
          val transportInfo = attachTransport(lifetime, lifetime, logPrefix, connectionInfo)
          addEvent(decryptString(1627070656, -1627088922, 44338574463878L.toInt()))
          val initialUrl = initialConnectionSettings.url
          val wire = establishWire(initialUrl, connectionInfo, transportInfo)
          addEvent(decryptString(1627070671, -1627085610, 44338574463878L.toInt()))
          (WireStatsRegistryService.getInstance().registerWire(lifetime, wire))
          return createSession(wire, connectionInfo)
        }
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        setStatus(StatusCode.ERROR)
        throw e
      }
      finally {
        end()
      }
    }
  }

  private suspend fun attachTransport(connectionLifetime: Lifetime, transportLifetime: Lifetime, id: String, connectionInfo: I): a {

    // The request-info provider lives on the transport lifetime and is given the connection
    // settings before the transport is requested for the connection lifetime.
    val connectionRequestInfoProvider = n(transportLifetime)
    connectionRequestInfoProvider.Z(connectionInfo.Z())
    val transportInfo = connectionRequestInfoProvider.Z(connectionLifetime)
    LOG.info(decryptString(-1712208443, -1712207456, 58624591394446L.toInt()) + transportInfo.name)
    // Attaches the transport under this client's id in the connection policy's registry. The type
    // of the result decides between success and the two failure paths.
    val attachResult = com.intellij.platform.split.connection.Y.Y.a.Z(clientId, ConnectionPolicy.getInstance().getConnectionRegistry(), transportInfo)
    when (attachResult) {
      is w -> {
        LOG.info(transportInfo.name + decryptString(-1712208444, -1712225723, 58624591394446L.toInt()))
        return transportInfo
      }
      is com.intellij.platform.split.connection.Y.Y.b -> {
        // Calls transportInfo.Z().a() before throwing, and the null branch does the same, so both
        // failure paths act on the transport before giving up.
        transportInfo.Z().a()
        throw ConnectionFailedException(decryptString(-1712208445, -1712202348, 58624591394446L.toInt()) + id +
                                        decryptString(-1712208446, -1712204178, 58624591394446L.toInt()))
      }
      null -> {
        transportInfo.Z().a()
        throw ConnectionFailedException(transportInfo.name + decryptString(-1712208447, 1712206322, 58624591394446L.toInt()))
      }
    }
  }

  private suspend fun establishWire(initialUrl: URI, connectionInfo: I, transportInfo: a): t {

    LOG.info(decryptString(-379663970, 379662895, 128801394588367L.toInt()) + logPrefix)

    val connSettings = connectionInfo.Z()

    // The URL string for password authentication comes from the connection settings when they
    // supply one. Otherwise it falls back to the initial URL.
    val initialUrlString = connSettings.Z()?.Y() ?: initialUrl.toString()

    val rdDispatcher = RdDispatcher(lifetime)
    // The wire shares the controller lifetime, dispatcher and client id. Pin requests from it are
    // routed to onPinRequested.
    val wire = T(lifetime, rdDispatcher, logPrefix, clientId, transportInfo, false, onPinRequested = this::onPinRequested, authHandler = ThinClientPasswordAuthHandler(initialUrlString), strategy = connSettings.Z())
    // immediately advise on connection error/success message
    wire.Z().adviseWithPrev(lifetime, ::logConnectionStateChange)

    LOG.info(decryptString(-379663972, -379673145, 128801394588367L.toInt()))
    // we await the first result
    val firstResult = wire.Z().asFlow().filter { it != NotEstablished }.first()
    LOG.info(connectionTag + decryptString(-379663971, 379671216, 128801394588367L.toInt()) + firstResult)
    // Called before the outcome is checked, so on macOS the state view is set up even for attempts
    // that end up failing.
    enableMacView(wire)
    logConnectionResult(firstResult, connSettings.isUnattendedAccess, clientId)
    when (firstResult) {
      is Connected -> {
        LOG.info(connectionTag + decryptString(-379663974, -379675665, 128801394588367L.toInt()))
        // Binds the wire to a fresh nested lifetime from createLifetime, so the handle's lifetime
        // ends with the controller and its end marks the state TERMINATED.
        val connectionHandle = Y(L(wire, createLifetime()))
        // From now on, every later state change of the wire is passed to handleConnectionState for
        // this handle.
        wire.Z().advise(lifetime) { handleConnectionState(connectionHandle, it) }
        // The handle is registered under the client id after the state listener has been attached.
        ConnectionPolicy.getInstance().getConnectionRegistry().Z(clientId, connectionHandle)

        return wire
      }
      is Closed -> {
        throw ConnectionFailedException(decryptString(-379663973, -379674501, 128801394588367L.toInt()))
      }
      is com.intellij.platform.split.connection.Y.Refused -> {
        // A refused attempt raises a dedicated rejection exception carrying the reason, unlike a
        // closed wire, which raises a generic ConnectionFailedException.
        throw ConnectionRejectedException(firstResult.reason())
      }
      is Failed -> {
        // Rethrows the failure object carried by the Failed state itself.
        throw firstResult.failure()
      }
      // This state was filtered out above, so the branch only completes the exhaustive when. If it
      // were ever reached, error would throw IllegalStateException.
      NotEstablished -> {
        error(decryptString(-379663976, -379659514, 128801394588367L.toInt()))
      }
    }
  }

  /**
   * Only the certificate is forwarded to the pin handler; the wire and the byte-array list are
   * ignored.
   */
  private fun onPinRequested(wire: T, list: List<ByteArray>, certificate: ByteArray) {
    pinHandler.handlePin(certificate)
  }

  private fun logConnectionStateChange(maybe: Maybe<WireConnectionState>, state: WireConnectionState) {
    // asNullable is null for the first value, when there is no previous state yet.
    LOG.info(decryptString(1296344049, -1296337448, 58305477382296L.toInt()) + maybe.asNullable +
             decryptString(1296344048, -1296346916, 58305477382296L.toInt()) + state)
  }

  private fun handleConnectionState(connectionHandle: Y, state: WireConnectionState) {
    // Connected calls registry.n with the handle, and every other state calls registry.Z with it,
    // so any state change away from Connected takes the second path.
    if (state == Connected) {
      ConnectionPolicy.getInstance().getConnectionRegistry().n(connectionHandle)
    } else {
      ConnectionPolicy.getInstance().getConnectionRegistry().Z(connectionHandle)
    }
  }

  private fun enableMacView(wire: T) {
    if (SystemInfoRt.isMac) {
      // On macOS only, view hands each state its own lifetime, which onConnectedState then uses.
      wire.Z().view(lifetime, ::onConnectedState)
    }
  }

  private fun onConnectedState(lifetime: Lifetime, state: WireConnectionState) {
    if (state is Connected) {
      // The action runs only while that state's lifetime is still alive, so a state that has
      // already been replaced does not trigger it.
      lifetime.bracketIfAliveEx({
                                  return@bracketIfAliveEx MacUtil.wakeUpNeo(decryptString(-883894673, -883903103, 12961327408389L.toInt()))
                                }, Runnable::run)
    }
  }

  private fun createSession(wire: t, connectionInfo: I): ClientConnection {
    with(TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(-1053759579, -1053764563, 124033306776819L.toInt())).startSpan()) {
      try {
        makeCurrent().use {

          // The protocol takes its scheduler from the wire and shares the controller lifetime.
          // Client-kind identities keep its ids apart from the host's.
          val protocol = Protocol(decryptString(-1053759576, 1053771022, 124033306776819L.toInt()), Serializers(IdeRootMarshallersProvider), Identities(IdKind.Client), wire.scheduler, wire = wire, lifetime = lifetime)

          // Start-up serializers are registered before any session or initializer uses the
          // protocol. A type sent earlier than that would have no registered serializer.
          RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe {
            it.register(protocol.serializers)
          }

          val (certificateInfo, certificate) = wire.getCertificate()

          // When certificateInfo.Z(1) is true, the stored connection params are rebuilt with
          // isUnattendedAccess set to true. Otherwise the params from connectionInfo are used as
          // they are.
          val isUnattended = certificateInfo.Z(1)
          val connectionParams = if (isUnattended) {
            connectionInfo.Z().Z(isUnattendedAccess = true)
          } else {
            connectionInfo.Z()
          }

          val application = ApplicationManager.getApplication()

          // These three values are kept as application user data so that other code can read the
          // current connection's settings, certificate data and frontend type.
          application.putUserData(ThinClientDataKeys.connectionSettingsKey(), connectionParams)
          application.putUserData(ThinClientDataKeys.certificateDataKey(), certificateInfo.Y())
          application.putUserData(FrontendApplicationInfo.getFrontendTypeDataKey(), FrontendType.RemoteDev(isUnattended))

          // Both session registrations below use this disposable, which is nested in the
          // controller lifetime.
          val connectionInformationDisposable = lifetime.createNestedDisposable()

          val localHostId = ThinClientId.fakeProtocolId
          // The cast fails with ClassCastException if the application is not an ApplicationImpl.
          val session = application as ApplicationImpl
          val frontendClientSession = createAppSession(localHostId, session, protocol)
          frontendClientSession.registerComponents()
          // If the application lacks ClientSessionsManager, serviceNotFoundError is thrown instead
          // of skipping registration. The project session below is handled the same way.
          application.getService(ClientSessionsManager::class.java)?.registerSession(connectionInformationDisposable, frontendClientSession)
            ?: throw serviceNotFoundError(application, ClientSessionsManager::class.java)

          addEvent(decryptString(-1053759570, 1053781800, 124033306776819L.toInt()))

          // The project session is derived from the application session, so it has to come after
          // that session is registered.
          val projectSession = createDefaultProjectSession(frontendClientSession)

          projectSession.project.getService(ClientSessionsManager::class.java)?.registerSession(connectionInformationDisposable, projectSession)
            ?: throw serviceNotFoundError(projectSession.project, ClientSessionsManager::class.java)

          addEvent(decryptString(-1053759569, 1053785018, 124033306776819L.toInt()))
          val errorDelegate = ErrorDelegate(protocol.lifetime, frontendClientSession, protocol, decryptString(-1053759572, -1053768838, 124033306776819L.toInt()))

          // Services are preloaded in the controller lifetime's coroutine scope, so the preloading
          // ends along with the lifetime.
          frontendClientSession.preloadServices(lifetime.coroutineScope)

          addEvent(decryptString(-1053759571, -1053773308, 124033306776819L.toInt()))

          // Frontend initializers run only after both sessions and the error delegate exist.
          FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe {
            it.initialize(protocol)
          }

          // Listeners are told that the application session is initialised only after the protocol
          // initializers have run.
          application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, frontendClientSession)

          addEvent(decryptString(-1053759598, -1053772979, 124033306776819L.toInt()))
          // Called between two span events, after the whole session setup and before the ping
          // tracker is created.
          wire.Y()
          addEvent(decryptString(-1053759597, 1053774764, 124033306776819L.toInt()))

          // The tracker follows the diagnostics model together with the wire's connected state for
          // the controller lifetime.
          val connectionLogger = ProtocolPingTracker(lifetime, protocol.codeWithMeDiagnosticsModel, wire.connected)

          return ClientConnection(lifetime, protocol, errorDelegate, connectionParams, certificate = certificate, certificateInfo = certificateInfo, wire = wire, connectionLogger = connectionLogger)
        }
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        setStatus(StatusCode.ERROR)
        throw e
      }
      finally {
        end()
      }
    }
  }

  /** Reports the outcome of the initial connection attempt to the lifecycle usage statistics. */
  private fun logConnectionResult(state: WireConnectionState, isUnattended: Boolean, id: ClientId) {
    // Nothing is reported unless the check returns true.
    if (!com.intellij.platform.split.connection.Z.F.z.Z().Z()) return
    // Only Connected, Failed and Closed are reported. Refused and any other state fall through
    // without logging.
    when (state) {
      is Connected -> {
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
      }
      is Failed, is Closed -> {
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
      }
      else -> {}
    }
  }

}
