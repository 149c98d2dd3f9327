/*
 * Tracks one guest's project session and reports its connection and disconnection to two sinks:
 * the lifecycle usage logger and a SessionStatisticsReporter taken from the join link data.
 * connect() captures the connection, its transport info, the current session id and the reporter,
 * then logs and reports the connection on an IO coroutine. syncFollowState() works out the
 * disconnect reason, duration, guest count and user, then logs and reports the disconnection in a
 * background coroutine. It reads connection with !! and stops early when currentSessionId is null,
 * so connect() must run first. Log messages come from a string table that is decoded on demand and
 * cached.
 */
package com.intellij.cwm.guest.session

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.cwm.remote.guest.connection.ConnectionManagerProvider
import com.intellij.cwm.remote.guest.join.GuestJoinLinkData
import com.intellij.cwm.remote.reporting.ClientMonikers
import com.intellij.cwm.remote.reporting.SessionStatisticsReporter
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.ClosedConnectionState
import com.intellij.platform.split.connection.core.SplitConnection
import com.intellij.platform.split.connection.core.direct.PeerConnection
import com.intellij.platform.split.connection.core.transport.info.TransportInfo
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.MemberResolver
import com.jetbrains.codeWithMe.peer.ClientPeerInfo
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connections.ServerConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.InvocationTargetException

/**
 * One instance per ClientProjectSession; coroutineScope is the scope that connect() uses to launch
 * its reporting work.
 */
class CwmGuestSessionService(private val clientSession: ClientProjectSession, private val coroutineScope: CoroutineScope) : LifetimedService() {
  companion object {
    // Per-position keys applied to every packed chunk of the string table
    private val CHUNK_KEYS = intArrayOf(35, 99, 91, 101, 10, 70, 123)

    // Substitution table indexed by the first character of an encoded string
    private val SHIFT_TABLE = intArrayOf(
      240, 222, 166, 168, 224, 134, 229, 85, 255, 100, 13, 191, 93, 14, 103, 187,
      226, 45, 0, 46, 174, 209, 151, 10, 238, 246, 116, 78, 26, 230, 72, 17,
      156, 82, 186, 81, 108, 43, 219, 179, 40, 63, 177, 144, 102, 202, 37, 2,
      8, 11, 54, 180, 107, 153, 127, 31, 227, 135, 39, 233, 16, 87, 50, 132,
      154, 145, 133, 254, 234, 161, 30, 55, 65, 109, 6, 120, 9, 211, 74, 69,
      250, 210, 183, 88, 114, 80, 117, 36, 163, 25, 125, 118, 60, 91, 53, 86,
      184, 181, 141, 167, 68, 106, 99, 115, 7, 95, 44, 124, 61, 33, 15, 112,
      247, 193, 228, 208, 175, 32, 104, 225, 214, 3, 5, 67, 70, 231, 110, 41,
      237, 47, 131, 139, 142, 136, 137, 205, 90, 212, 204, 83, 248, 123, 48, 98,
      176, 101, 182, 242, 79, 223, 42, 217, 122, 215, 150, 20, 111, 243, 178, 58,
      51, 200, 170, 148, 194, 201, 94, 171, 195, 173, 165, 249, 129, 96, 64, 4,
      128, 62, 245, 28, 49, 192, 130, 152, 159, 207, 38, 119, 190, 18, 162, 97,
      126, 252, 220, 164, 147, 157, 203, 196, 19, 206, 213, 143, 235, 198, 188, 66,
      138, 244, 121, 155, 92, 185, 105, 35, 56, 197, 29, 146, 73, 21, 232, 236,
      12, 140, 189, 89, 76, 71, 149, 172, 113, 158, 160, 169, 218, 253, 221, 57,
      75, 241, 23, 84, 251, 24, 22, 34, 52, 199, 77, 27, 239, 1, 59, 216,
    )

    /**
     * Filled once, when the companion object initialises; decodeString reads entries from it by
     * index and never writes to it.
     */
    private val ENCRYPTED_STRINGS: Array<String?> = unpackStrings()
    /**
     * A cache running parallel to ENCRYPTED_STRINGS, with the same 17 slots; null means the entry
     * has not been decoded yet.
     */
    private val DECODED_STRINGS = arrayOfNulls<String>(17)
    private val LOG = Logger.getInstance(CwmGuestSessionService::class.java)

    // Splits the packed blobs into length-prefixed chunks and unmasks each of them
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var packed = ""
      var chunkLength = '\u000e'.code
      var chunkKey = 70
      var offset = -1
      var lastPart = false
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (chunkKey xor CHUNK_KEYS[index % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < packed.length) {
          chunkLength = packed[offset].code
          continue
        }
        if (lastPart) {
          break
        }
        packed = ""
        chunkLength = 'G'.code
        chunkKey = 55
        offset = -1
        lastPart = true
      }
      return strings
    }

    // Lazily decodes and caches an entry of the string table
    private fun decodeString(indexKey: Int, key: Int, seed: Int): String {
      // The index is rebuilt from three parts, masked to 16 bits, and must land in 0..16, or the
      // array access throws.
      val index = (indexKey xor seed xor 0x268a) and 0xffff
      var decoded = DECODED_STRINGS[index]
      if (decoded == null) {
        val chars = ENCRYPTED_STRINGS[index]!!.toCharArray()
        // The low byte of the first encoded character picks one shift value, which is subtracted
        // from both lane keys below.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixedKey = key xor seed
        // Takes the low byte of the mixed key minus the shift, wrapped back into 0..255; for
        // example 50 - 200 = -150 becomes 106.
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd lane starts from the second byte of the mixed key, with the same subtraction and
        // wrap.
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions form two independent lanes, each with its own running key, so
        // each output character depends on every earlier character in its lane.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the key right by 3 within 8 bits, then xors in the character just decoded;
            // for key 1, 1 ushr 3 = 0 and 1 shl 5 = 32, giving 32 before the xor. The final mask
            // keeps the key to one byte.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Each index is decoded at most once per cache fill, and interning means later lookups
        // return the same instance.
        decoded = String(chars).intern()
        DECODED_STRINGS[index] = decoded
      }
      return decoded
    }

    // Reads a millisecond timestamp through a reflectively resolved static method
    private fun readTimestamp(methodKey: Long, seed: Long): Long {
      // Resolves a static method through MemberResolver from the two keys, then invokes it with no
      // receiver and casts the result to Long.
      val arguments = MemberResolver.packArguments()
      val method = MemberResolver.resolveMethod(methodKey, seed)
      try {
        return method.invoke(null, *arguments) as Long
      }
      catch (e: InvocationTargetException) {
        // Unwrapping rethrows the invoked method's own exception, so callers see it rather than
        // the reflection wrapper.
        throw e.targetException
      }
    }

    /**
     * The reporter receives the transport type's toString() form, not the TransportType value
     * itself.
     */
    private fun toReportedTransport(transportType: TransportType): String {
      return transportType.toString()
    }
  }

  /**
   * Set by connect() and read by syncFollowState() through !!, so a call before connect() throws;
   * handleDisconnect also reads it to look up peer info.
   */
  private var connection: SplitConnection? = null
  /**
   * Snapshot taken in connect() and replaceable through setTransportHandle; logGuestConnected and
   * handleDisconnect read whatever value is current when they run.
   */
  private var transportHandle: TransportInfo? = null
  /**
   * Copied from BackendJoinLinkManager in connect(); while it is null, syncFollowState() reports
   * nothing.
   */
  private var currentSessionId: String? = null
  /**
   * Stays null when the join link data is not a GuestJoinLinkData or has no statistics provider;
   * both notify methods check it before reporting.
   */
  private var sessionModel: SessionStatisticsReporter? = null
  /**
   * Evaluated when the service is constructed, not in connect(), so the reported duration is
   * measured from construction.
   */
  private var connectedAtMillis: Long = readTimestamp(6508771347320495673L, 38721363598215L)

  fun getTransportHandle(): TransportInfo? {
    return transportHandle
  }

  fun setTransportHandle(transportInfo: TransportInfo?) {
    transportHandle = transportInfo
  }

  fun connect() {
    val connectionManager = ConnectionManagerProvider.getInstance(clientSession.project).getConnectionManager()
    // The cast throws ClassCastException if the provider returns some other kind of connection
    // manager.
    val clientConnection = (connectionManager as ServerConnectionManager).getClientConnections().findByClientId(clientSession.clientId)
    val backendJoinLinkManager = BackendJoinLinkManager.getInstance(clientSession.project)
    currentSessionId = backendJoinLinkManager.currentSessionId

    connection = clientConnection.getSession().getConnection()
    transportHandle = connection?.getTransportInfo()

    val joinLinkDataValue = backendJoinLinkManager.joinLinkData
    // The safe cast turns link data of any other type into a null reporter instead of an
    // exception.
    val joinLinkData = joinLinkDataValue as? GuestJoinLinkData
    sessionModel = joinLinkData?.getStatisticsProvider()?.getReporter()
    if (sessionModel == null) {
      // A missing reporter is logged as an error only outside source runs and integration tests;
      // in those cases it passes silently.
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decodeString(-1944030240 - -11174, 1944030240 - 28657, 134628100847886L.toInt()))
      }
    }
    // connect() returns before this work runs; inside the coroutine, logging finishes before
    // reporting starts.
    coroutineScope.launch(Dispatchers.IO) {
      logGuestConnected()
      handleConnect(connectionManager)
    }
  }

  fun syncFollowState() {
    val stringKey = 51278284099008L
    val connectionManager = ConnectionManagerProvider.getInstance(clientSession.project).getConnectionManager()
    // The reason comes from one of two table entries, chosen by whether the connection state is a
    // ClosedConnectionState when this method is called.
    val disconnectReason: String = if (connection!!.getState().value is ClosedConnectionState) {
      decodeString(669559625, 669559865, stringKey.toInt())
    }
    else {
      decodeString(669559630, 669577403, stringKey.toInt())
    }
    // The reading is subtracted from the construction-time reading to give the duration passed to
    // both the log and the reporter.
    val durationMillis = readTimestamp(-8352839638730110850L, stringKey) - connectedAtMillis
    // The guest count and the user model below are captured on the calling thread, before the
    // background work starts.
    val currentGuests = clientSession.project.service<GuestCountService>().getGuestCount()

    val rdUserModel = FollowMeManager.getInstance(clientSession.project).getUser(clientSession.clientId)
    val sessionId = currentSessionId
    // With no session id, the method stops before launching, so neither the disconnect log nor the
    // disconnect report happens.
    if (sessionId == null) {
      LOG.error(decodeString(669559631, -669574329, stringKey.toInt()))
      return
    }
    // Logging and reporting run one after the other inside this coroutine; logGuestDisconnected
    // catches its own failures, so reporting always follows.
    coroutineScope.launchChildBackground {
      logGuestDisconnected(durationMillis, currentGuests, rdUserModel, sessionId)
      handleDisconnect(connectionManager as ServerConnectionManager, durationMillis, disconnectReason)
    }
  }

  private fun logGuestConnected() {
    try {
      // Counts every GUEST session of the project at the moment this runs on the IO thread, not
      // when connect() was called.
      val guestCount = ClientSessionsManager.getProjectSessions(clientSession.project, ClientKind.GUEST).size
      val manager = CwmSharedPermissionManager.getInstance(clientSession.project)
      val model = manager.getClientPermissionModel(clientSession)

      // Re-reads the session id from the manager rather than using the field; if it is null, !!
      // throws and the catch block below handles it.
      val cwmSessionId = BackendJoinLinkManager.getInstance(clientSession.project).currentSessionId!!
      val clientId = clientSession.clientId
      val permissionData = model.toStatisticsData()
      // A null transportHandle throws here and is turned into a warning, so handleConnect still
      // runs afterwards.
      val transportType = transportHandle!!.getTransportType()
      val isRemoteDevHost = AppMode.isRemoteDevHost()

      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
        cwmSessionId,
        clientId,
        guestCount,
        permissionData,
        transportType,
        isRemoteDevHost,
      )
    }
    catch (e: Throwable) {
      val errMessage = decodeString(2057667930 - 29260, -2057667930 - -25944, 88057477150088L.toInt())
      // Any Throwable, including those raised by the !! checks, becomes a warning, so a logging
      // failure never stops reporting.
      LOG.warn(errMessage + e.message, e)
    }
  }

  private fun logGuestDisconnected(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String) {
    try {
      // Integer division truncates, so 119999 ms becomes 119 s and then 1 minute.
      val minutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        sessionId,
        ClientId(user.userId.clientIdValue),
        currentGuests,
        minutes,
      )
    }
    catch (e: Throwable) {
      val errMessage = decodeString(-492561060 - 3868, 492561060 - 22621, 32709978368199L.toInt())
      LOG.warn(errMessage + e.message, e)
    }
  }

  private suspend fun handleConnect(connectionManager: ServerConnectionManager) {
    val stringKey = 114420420038305L
    try {
      // Looks the connection up again inside the coroutine instead of using the connection field
      // captured by connect().
      val clientConnection = connectionManager.getClientConnections().findByClientId(clientSession.clientId)
      val connection = clientConnection.getSession().getConnection()
      val handle = connection.getTransportInfo()

      // Without transport info there is no client info to look up, so the connection report is
      // skipped.
      if (handle == null) {
        LOG.error(decodeString(-1803687902, -1803687389, stringKey.toInt()))
        return
      }

      // Peer info exists only when the connection is a PeerConnection whose handshake carries
      // ClientPeerInfo; otherwise the moniker and user subject are null.
      val peerInfo = (connection as? PeerConnection)?.getHandshake()?.getPeerInfo() as? ClientPeerInfo
      val clientMoniker = peerInfo?.let { ClientMonikers.getMoniker(it) }
      val userSubject = peerInfo?.getUserSubject()
      val clientInfo = connectionManager.getClientInfo(handle)
      notifyConnected(handle.getTransportType(), clientInfo.getAnonymizedInstallId(), clientMoniker, userSubject)
    }
    catch (e: Throwable) {
      LOG.warn(decodeString(-1803687903, 1803707911, stringKey.toInt()) + e.message, e)
    }
  }

  private suspend fun handleDisconnect(connectionManager: ServerConnectionManager, clientConnectionDurationInMillis: Long, disconnectReason: String) {
    val stringKey = 117311430420291L
    try {
      // Unlike handleConnect, this uses the stored field, so it reflects connect() or the last
      // setTransportHandle call.
      val handle = transportHandle

      if (handle == null) {
        LOG.error(decodeString(-1306312241, -1306328352, stringKey.toInt()))
        return
      }

      // Uses the connection stored by connect(), not a fresh lookup.
      val peerInfo = (connection as? PeerConnection)?.getHandshake()?.getPeerInfo() as? ClientPeerInfo
      val clientMoniker = peerInfo?.let { ClientMonikers.getMoniker(it) }
      val userSubject = peerInfo?.getUserSubject()
      val clientInfo = connectionManager.getClientInfo(handle)
      notifyDisconnected(handle.getTransportType(), clientInfo.getAnonymizedInstallId(), clientConnectionDurationInMillis, clientMoniker, disconnectReason, userSubject)
    }
    catch (e: Throwable) {
      LOG.warn(decodeString(-1306312242, -1306325526, stringKey.toInt()) + e.message, e)
    }
  }

  private suspend fun notifyConnected(transportType: TransportType, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    // This is the same missing-reporter check as in connect(); here it also returns, so nothing is
    // reported.
    if (sessionModel == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decodeString(-60947550 - 8245, 60947550 + 21065, 134355105990121L.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      // sessionModel is read inside the lambda passed to withExponentialRetry.
      sessionModel!!.reportConnected(toReportedTransport(transportType), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  private suspend fun notifyDisconnected(transportType: TransportType, clientAnonymizedInstallId: String, clientConnectionDurationInMillis: Long, disconnectedClientMoniker: String?, disconnectReason: String, disconnectedUserSubject: String?) {
    // Same guard as notifyConnected; without a reporter, the disconnect is only logged as an error
    // outside source runs and tests, and is not reported.
    if (sessionModel == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        LOG.error(decodeString(1314894240 - 2959, -1314894240 - 17893, 84156904079508L.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      sessionModel!!.reportDisconnected(toReportedTransport(transportType), clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
    }
  }
}
