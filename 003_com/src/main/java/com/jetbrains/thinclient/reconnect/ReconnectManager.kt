/*
 * Drives one client connection through connection setup, a handshake and reconnection reporting.
 * connectAndSync starts a connection with ConnectionStarter, builds a reconnectable transport from
 * it, runs a handshake keyed by the client id, hands the transport to the flow handler and then
 * suspends until the connection state moves off Connected. Connection-info and ping monitoring
 * each run inside their own coroutine scope through helper scope objects. onReconnected sends
 * reconnection timing and ping values to the usage collector. Log and error texts come from a
 * small string table in the companion, decoded one entry at a time on first use and then cached.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.Y.Y.w
import com.intellij.platform.split.connection.Y.t
import com.intellij.platform.split.connection.Y.w.Y.n
import com.intellij.platform.split.connection.Z.v
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.remDevLinkFlowType
import com.jetbrains.thinclient.session.error.ReconnectPolicy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * Wraps one ClientConnection; every other instance field is read from it once, when the object is
 * built.
 */
internal class ReconnectManager private constructor(private val connection: ClientConnection) {
  companion object {
    /**
     * Holds the 14 table entries in encoded form, filled once by the companion init and read by
     * slot in decryptString.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Decoded entries, with the same length as the encoded table; a slot stays null until
     * decryptString first decodes it, and the interned result is reused after that.
     */
    private val stringCache: Array<String?>
    val logger: Logger

    init {
      // Unpacks the string table: each segment is prefixed by its length and xor-masked
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var segmentLength = '\''.code
      var position = -1
      var key = 122
      var lastPart = false
      while (true) {
        position++
        val chars = packed.substring(position, position + segmentLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 4
            1 -> 127
            2 -> 72
            3 -> 121
            4 -> 35
            5 -> 30
            else -> 28
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < packedLength) {
          segmentLength = packed[position].code
          continue
        }
        if (lastPart) break
        packed = ""
        packedLength = packed.length
        segmentLength = 5
        position = -1
        key = 113
        lastPart = true
      }
      encryptedStrings = strings
      stringCache = arrayOfNulls(14)
      logger = Logger.getInstance(Companion::class.java)
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decryptString(index: Int, keyBits: Int, seed: Int): String {
      // Maps the caller's index through the seed and a constant to a table slot; the 0xffff mask
      // keeps the slot non-negative, but only slots 0..13 exist, so any other result fails on the
      // array access.
      val slot = (index xor seed xor 0x305f) and 0xffff
      if (stringCache[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first character picks a base value from a fixed lookup; the byte
        // value 255 is handled by the else branch.
        val base = when (chars[0].code and 0xff) {
          0 -> 119; 1 -> 81; 2 -> 157; 3 -> 36; 4 -> 232; 5 -> 92; 6 -> 154; 7 -> 125
          8 -> 213; 9 -> 191; 10 -> 67; 11 -> 44; 12 -> 78; 13 -> 137; 14 -> 27; 15 -> 128
          16 -> 2; 17 -> 233; 18 -> 100; 19 -> 246; 20 -> 162; 21 -> 234; 22 -> 48; 23 -> 71
          24 -> 212; 25 -> 183; 26 -> 146; 27 -> 39; 28 -> 69; 29 -> 112; 30 -> 72; 31 -> 70
          32 -> 122; 33 -> 153; 34 -> 166; 35 -> 3; 36 -> 84; 37 -> 249; 38 -> 182; 39 -> 117
          40 -> 5; 41 -> 64; 42 -> 177; 43 -> 88; 44 -> 172; 45 -> 111; 46 -> 129; 47 -> 225
          48 -> 98; 49 -> 106; 50 -> 186; 51 -> 207; 52 -> 134; 53 -> 245; 54 -> 240; 55 -> 56
          56 -> 210; 57 -> 93; 58 -> 250; 59 -> 9; 60 -> 35; 61 -> 226; 62 -> 156; 63 -> 170
          64 -> 46; 65 -> 90; 66 -> 145; 67 -> 200; 68 -> 80; 69 -> 216; 70 -> 127; 71 -> 20
          72 -> 148; 73 -> 58; 74 -> 115; 75 -> 18; 76 -> 150; 77 -> 63; 78 -> 209; 79 -> 43
          80 -> 55; 81 -> 83; 82 -> 89; 83 -> 13; 84 -> 25; 85 -> 15; 86 -> 171; 87 -> 222
          88 -> 215; 89 -> 6; 90 -> 45; 91 -> 159; 92 -> 76; 93 -> 202; 94 -> 204; 95 -> 201
          96 -> 143; 97 -> 243; 98 -> 104; 99 -> 99; 100 -> 141; 101 -> 238; 102 -> 147; 103 -> 31
          104 -> 136; 105 -> 228; 106 -> 248; 107 -> 179; 108 -> 16; 109 -> 30; 110 -> 57; 111 -> 17
          112 -> 62; 113 -> 206; 114 -> 173; 115 -> 219; 116 -> 118; 117 -> 61; 118 -> 244; 119 -> 189
          120 -> 214; 121 -> 231; 122 -> 252; 123 -> 133; 124 -> 28; 125 -> 108; 126 -> 199; 127 -> 73
          128 -> 34; 129 -> 253; 130 -> 19; 131 -> 82; 132 -> 218; 133 -> 168; 134 -> 75; 135 -> 1
          136 -> 236; 137 -> 114; 138 -> 53; 139 -> 221; 140 -> 102; 141 -> 149; 142 -> 105; 143 -> 176
          144 -> 239; 145 -> 196; 146 -> 139; 147 -> 23; 148 -> 247; 149 -> 68; 150 -> 217; 151 -> 101
          152 -> 242; 153 -> 192; 154 -> 50; 155 -> 195; 156 -> 178; 157 -> 4; 158 -> 33; 159 -> 131
          160 -> 167; 161 -> 198; 162 -> 169; 163 -> 116; 164 -> 155; 165 -> 26; 166 -> 181; 167 -> 24
          168 -> 121; 169 -> 224; 170 -> 86; 171 -> 103; 172 -> 95; 173 -> 175; 174 -> 184; 175 -> 223
          176 -> 185; 177 -> 59; 178 -> 77; 179 -> 74; 180 -> 12; 181 -> 54; 182 -> 180; 183 -> 110
          184 -> 132; 185 -> 91; 186 -> 251; 187 -> 255; 188 -> 96; 189 -> 126; 190 -> 163; 191 -> 187
          192 -> 94; 193 -> 161; 194 -> 140; 195 -> 124; 196 -> 97; 197 -> 237; 198 -> 7; 199 -> 227
          200 -> 235; 201 -> 138; 202 -> 109; 203 -> 160; 204 -> 188; 205 -> 29; 206 -> 144; 207 -> 151
          208 -> 60; 209 -> 52; 210 -> 22; 211 -> 174; 212 -> 113; 213 -> 65; 214 -> 47; 215 -> 85
          216 -> 21; 217 -> 165; 218 -> 40; 219 -> 0; 220 -> 42; 221 -> 8; 222 -> 37; 223 -> 164
          224 -> 208; 225 -> 51; 226 -> 205; 227 -> 14; 228 -> 79; 229 -> 87; 230 -> 130; 231 -> 193
          232 -> 230; 233 -> 197; 234 -> 107; 235 -> 10; 236 -> 38; 237 -> 32; 238 -> 66; 239 -> 49
          240 -> 203; 241 -> 229; 242 -> 254; 243 -> 190; 244 -> 142; 245 -> 152; 246 -> 135; 247 -> 158
          248 -> 241; 249 -> 41; 250 -> 211; 251 -> 194; 252 -> 120; 253 -> 123; 254 -> 220
          else -> 11
        }
        val mixed = keyBits xor seed
        // The low byte of keyBits xor seed, minus the base and wrapped into 0..255, is the
        // starting key for even positions; for example, a low byte of 10 and a base of 119 give
        // -109, which becomes 147.
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        // The second byte of the same mixed value gives the starting key for odd positions,
        // derived the same way.
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use two separate key streams, so the characters alternate between
        // them.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by three bits within one byte and
            // xored with the character just decoded, so every later character in a stream depends
            // on the ones before it and decoding has to run from the start of the entry.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }

  /**
   * Each lifetime handed out by SequentialLifetimes ends the one before it, and all of them end
   * with the connection's lifetime.
   */
  val lifetimes = SequentialLifetimes(connection.lifetime)
  private val flowHandler: t = connection.connectionFlowHandler
  /**
   * The session and client ids are captured once here and used as-is by the logging and handshake
   * code below.
   */
  private val sessionId: String = connection.connectionFlowHandler.sessionId
  private val clientId: ClientId = connection.connectionFlowHandler.clientId
  /**
   * The transport name is computed once and reported later by onReconnected.
   */
  private val transportName = connection.clientTransport.n()

  fun getConnection() = connection
  val session: ClientConnection get() = connection

  /**
   * Builds the log line from two table entries placed around the session id, followed by the
   * message, and passes the optional cause through.
   */
  fun Logger.logInfo(message: String, cause: Throwable? = null) {
    val seed = 61026229203330L
    logger.info(decryptString(-961136310 - -18579, -961136310 - -42588, seed.toInt()) + sessionId +
                decryptString(-961136310 - -18578, 961136310 - 21352, seed.toInt()) + message, cause)
  }

  suspend fun connectAndSync(transportLifetime: Lifetime, connectionSettings: ConnectionInfo) {
    val seed = 136569161200048L
    // The holder is created on the transport lifetime, filled with the started connection's result
    // at the next step, and only then asked for a reconnectable transport.
    val reconnectableHoldableInfo = n(transportLifetime)
    val connectionInfo = ConnectionStarter.start(transportLifetime, connectionSettings, null)

    reconnectableHoldableInfo.Z(connectionInfo.Z())

    logger.logInfo(decryptString(2086110120 - 33211, 2086110120 - 2881, seed.toInt()))
    val reconnectableTransport = reconnectableHoldableInfo.Z(transportLifetime)
    logger.info(decryptString(2086110120 - 33212, 2086110120 - 4804, seed.toInt()) + sessionId +
                decryptString(2086110120 - 33213, 2086110120 - 10388, seed.toInt()) + reconnectableTransport.getName())
    val configResult = HandshakeDefaults.settings.Z()
    // The handshake result has three outcomes, and each one is handled in the when below.
    val connectionHandle = com.intellij.platform.split.connection.Y.Y.a.Z(clientId, configResult, reconnectableTransport)

    // Outcome w throws at once, outcome b only logs the client id and lets setup continue, and
    // null first calls Z().a() on the transport and then throws; after either throw, the flow
    // handler never receives the transport.
    when (connectionHandle) {
      is w -> throw ReconnectPolicy(
        error = flowHandler.getName() + decryptString(2086110120 - 33214, 2086110120 - 1892, seed.toInt())
      )
      is com.intellij.platform.split.connection.Y.Y.b -> {
        logger.info(flowHandler.getName() + decryptString(2086110120 - 33215, -2086110120 - -22998, seed.toInt()) + clientId.value)
      }
      null -> {
        reconnectableTransport.Z().a()
        throw ReconnectPolicy(
          error = flowHandler.getName() + decryptString(2086110120 - 33216, 2086110120 - 12784, seed.toInt())
        )
      }
    }

    logger.logInfo(decryptString(2086110120 - 33217, 2086110120 - 31830, seed.toInt()) + reconnectableTransport.getName())

    // The transport reaches the flow handler only after a handshake that ended in outcome b.
    flowHandler.Z(reconnectableTransport)

    logger.logInfo(decryptString(2086110120 - 33218, 2086110120 - 15683, seed.toInt()))
    // Suspends until the connection state differs from Connected.state
    flowHandler.Z().nextValue { it != com.intellij.platform.split.connection.Y.Connected.state }
    // This call runs only after the state has left Connected, and connectAndSync returns once it
    // completes.
    flowHandler.Y()
  }

  /**
   * Because of coroutineScope, the call returns only after every coroutine started by
   * MonitorConnectionInfoScope has finished, and cancelling the caller cancels them as well.
   */
  private suspend fun monitorConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo?>) = coroutineScope {
    with(MonitorConnectionInfoScope(this@ReconnectManager, connectionInfoFlow)) {
      monitorConnectionInfo()
    }
  }

  /**
   * Same structure as the connection-info monitor, but it takes a flow that never holds null and
   * runs ReconnectLoop with the connection's ping tracker.
   */
  private suspend fun monitorPings(
    connectionInfoFlow: StateFlow<ConnectionInfo>,
    pingTracker: ProtocolPingTracker,
  ) = coroutineScope {
    with(ReconnectLoop(connectionInfoFlow, this@ReconnectManager, pingTracker)) { exec() }
  }

  /**
   * Reports a successful reconnection with a fixed true flag, the transport name captured at
   * construction, both current ping values and the duration.
   */
  fun onReconnected(reconnectionDuration: Duration) {
    val tracker = connection.pingTracker
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      connection.clientTransport.Z(),
      true,
      transportName,
      tracker.pingDirect.value.toInt(),
      tracker.pingUiThread.value.toInt(),
      reconnectionDuration.inWholeMilliseconds,
      v.Z(connection.clientTransport),
      remDevLinkFlowType
    )
  }
}
