/*
 * Adds causality metadata to outgoing RPC calls and waits on the clock that call results carry
 * back. interceptCallRequest passes each request through withClock and then withPatchEngine, and
 * each step returns a changed copy only when its preconditions hold. interceptCallResult reads a
 * clock from the result's metadata and suspends until it is reached, turning a timeout into
 * RpcCausalityTimeout. Metadata keys and log texts come from decodeString, which reads the slots
 * that unpackStrings fills once when the object initialises and caches what it decodes in
 * decodedStrings.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ClientCausalityRequestInterceptor : RpcInterceptor {
  // packed string constants, decoded lazily by decodeString
  private val encodedStrings: Array<String?> = unpackStrings()
  /**
   * Cache indexed by the same slot as encodedStrings; a null entry means that slot has not been
   * decoded yet.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(10)

  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * The serializers are nullable, so a JSON null decodes to null, which interceptCallResult treats
   * as no clock.
   */
  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(
    request: RpcMessage.CallRequest,
  ): RpcMessage.CallRequest {
    // Clock metadata is added first, then patch-engine data, so a request may carry both entries,
    // one, or neither.
    return request.withClock().withPatchEngine()
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    // Callers running under WithoutCausalityContextElement opt out of clock propagation.
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return this@withClock // do not update metadata
    }
    // db() needs a bound DbContext, so without one there is no client clock to read.
    if (!DbContext.isBound()) {
      return this@withClock
    }
    // With no client clock there is nothing to propagate, and the request goes out unchanged.
    val clientClock = db().getClientClock() ?: run {
      return this@withClock
    }
    val clockJsonElement = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    // meta + pair builds a new map in which an existing entry under the same key is replaced by
    // the current clock; copy leaves the original request as it was.
    return copy(meta = this.meta + (decodeString(2011297921, 2011270048, -2011287216) to clockJsonElement))
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    // Without a frontend session, or with a disposed one, there is no request executor to query,
    // so the request passes through.
    val frontendSession = getFrontendSessionOrNull(ApplicationManager.getApplication()) ?: return this
    if (frontendSession.isDisposed) {
      return this
    }

    val lastQueuedRequestId = FrontendAsyncRequestExecutor.getInstance(frontendSession).lastQueuedRequest
    // The value -1 is taken to mean nothing is queued, so no synchronization entry is added.
    if (lastQueuedRequestId == -1L) return this
    val patchEngineSyncJsonElement = Json.encodeToJsonElement(patchEngineSerializer,
                                                              PatchEngineSynchronizationData(lastQueuedRequestId))
    return copy(meta = this.meta + (decodeString(-1023470019, -1023462380, 1023467497) to patchEngineSyncJsonElement))
  }

  /**
   * Only results whose metadata holds a clock entry are waited on; a missing key or a JSON null
   * returns at once.
   */
  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    try {
      val clock = Json.decodeFromJsonElement(clockSerializer, result.meta[decodeString(-5444593, -5444423, 5449178)] ?: return) ?: return
      // The trace text includes the current Transactor and the clock, and it is built only when
      // trace logging is on.
      if (log.isTraceEnabled) {
        log.trace(decodeString(-5444596, 5455319, 5449178) + coroutineContext[Transactor] +
                  decodeString(-5444595, -5452624, 5449178) + clock)
      }
      // Suspends until the local state reaches the received clock; if this takes too long,
      // TimedOutWaitingForClockException is thrown.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) {
        // The timeout is logged with the call's display name and then rethrown as
        // RpcCausalityTimeout, which keeps the original exception as its cause.
        log.warn(e, displayName + decodeString(-5444606, -5455729, 5449178))
      }
      throw RpcCausalityTimeout(decodeString(-5444605, -5470906, 5449178), e)
    }
  }

  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(10)
    // The first run fills slots from 0 and returns how many it filled; the second run continues
    // from that slot with its own first length and key.
    val count = unpackChunks(strings, 0, "", '/'.code, 11)
    unpackChunks(strings, count, "", '\u001d'.code, 94)
    return strings
  }

  // Splits a packed blob into chunks (each following chunk is prefixed by its length) and unmasks every chunk
  private fun unpackChunks(target: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int): Int {
    // The first chunk is firstLength chars long, and after each chunk one char gives the next
    // chunk's length; the loop returns once offset reaches the end of packed.
    var count = start
    var offset = 0
    var length = firstLength
    while (true) {
      val chars = packed.substring(offset, offset + length).toCharArray()
      var index = 0
      do {
        // Each char is xored with key xor a mask chosen by its index mod 7; for example, index 8
        // gives 8 % 7 = 1 and mask 53.
        val mask = when (index % 7) {
          0 -> 5; 1 -> 53; 2 -> 93; 3 -> 84; 4 -> 30; 5 -> 6; else -> 68
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      // Interning makes equal strings share one instance.
      target[count++] = String(chars).intern()
      offset += length
      if (offset >= packed.length) return count
      length = packed[offset].code
      offset++
    }
  }

  // Decodes the packed string in the slot selected by id and seed, caching the result
  private fun decodeString(id: Int, keyBits: Int, seed: Int): String {
    // The low 16 bits of id xor seed xor the constant select the slot, and they have to fall
    // inside the ten array slots.
    val slot = (id xor seed xor 0xffffc9d0.toInt()) and 0xffff
    // A cached slot returns without decoding again.
    decodedStrings[slot]?.let { return it }
    val chars = encodedStrings[slot]!!.toCharArray()
    // The low byte of the first char picks a shift from the fixed table, and any value not listed
    // takes 44.
    val shift = when (chars[0].code and 0xff) {
      0 -> 144; 1 -> 8; 2 -> 93; 3 -> 105; 4 -> 110; 5 -> 86; 6 -> 58; 7 -> 73
      8 -> 241; 9 -> 91; 10 -> 87; 11 -> 36; 12 -> 150; 13 -> 232; 14 -> 167; 15 -> 172
      16 -> 136; 17 -> 177; 18 -> 203; 19 -> 3; 20 -> 187; 21 -> 120; 22 -> 165; 23 -> 240
      24 -> 32; 25 -> 50; 26 -> 35; 27 -> 145; 28 -> 221; 29 -> 209; 30 -> 18; 31 -> 117
      32 -> 141; 33 -> 23; 34 -> 249; 35 -> 67; 36 -> 2; 37 -> 37; 38 -> 81; 39 -> 121
      40 -> 227; 41 -> 34; 42 -> 142; 43 -> 230; 44 -> 63; 45 -> 94; 46 -> 247; 47 -> 251
      48 -> 166; 49 -> 132; 50 -> 156; 51 -> 111; 52 -> 27; 53 -> 143; 54 -> 149; 55 -> 42
      56 -> 7; 57 -> 65; 58 -> 119; 59 -> 216; 60 -> 178; 61 -> 90; 62 -> 218; 63 -> 169
      64 -> 102; 65 -> 253; 66 -> 208; 67 -> 202; 68 -> 45; 69 -> 56; 70 -> 74; 71 -> 128
      72 -> 244; 73 -> 46; 74 -> 219; 75 -> 137; 76 -> 193; 77 -> 59; 78 -> 12; 79 -> 62
      80 -> 66; 81 -> 184; 82 -> 112; 83 -> 237; 84 -> 215; 85 -> 226; 86 -> 83; 87 -> 51
      88 -> 53; 89 -> 206; 90 -> 24; 91 -> 163; 92 -> 161; 93 -> 168; 94 -> 223; 95 -> 116
      96 -> 155; 97 -> 235; 98 -> 191; 99 -> 5; 100 -> 52; 101 -> 101; 102 -> 248; 103 -> 159
      104 -> 41; 105 -> 11; 106 -> 31; 107 -> 47; 108 -> 0; 109 -> 49; 110 -> 176; 111 -> 233
      112 -> 25; 113 -> 107; 114 -> 205; 115 -> 75; 116 -> 204; 117 -> 231; 118 -> 210; 119 -> 140
      120 -> 14; 121 -> 48; 122 -> 224; 123 -> 146; 124 -> 16; 125 -> 188; 126 -> 130; 127 -> 245
      128 -> 113; 129 -> 214; 130 -> 183; 131 -> 147; 132 -> 135; 133 -> 195; 134 -> 189; 135 -> 170
      136 -> 225; 137 -> 69; 138 -> 139; 139 -> 194; 140 -> 138; 141 -> 181; 142 -> 192; 143 -> 151
      144 -> 207; 145 -> 199; 146 -> 40; 147 -> 255; 148 -> 88; 149 -> 148; 150 -> 124; 151 -> 68
      152 -> 104; 153 -> 228; 154 -> 76; 155 -> 236; 156 -> 198; 157 -> 174; 158 -> 10; 159 -> 217
      160 -> 71; 161 -> 186; 162 -> 220; 163 -> 133; 164 -> 243; 165 -> 9; 166 -> 201; 167 -> 115
      168 -> 57; 169 -> 114; 170 -> 211; 171 -> 180; 172 -> 43; 173 -> 234; 174 -> 190; 175 -> 254
      176 -> 77; 177 -> 160; 178 -> 20; 179 -> 92; 180 -> 175; 181 -> 153; 182 -> 60; 183 -> 173
      184 -> 131; 185 -> 109; 186 -> 212; 187 -> 30; 188 -> 118; 189 -> 6; 190 -> 89; 191 -> 103
      192 -> 70; 193 -> 152; 194 -> 222; 195 -> 19; 196 -> 17; 197 -> 1; 198 -> 96; 199 -> 252
      200 -> 84; 201 -> 108; 202 -> 28; 203 -> 157; 204 -> 246; 205 -> 123; 206 -> 200; 207 -> 26
      208 -> 158; 209 -> 13; 210 -> 97; 211 -> 171; 212 -> 22; 213 -> 250; 214 -> 134; 215 -> 98
      216 -> 85; 217 -> 80; 218 -> 196; 219 -> 238; 220 -> 4; 221 -> 129; 222 -> 82; 223 -> 229
      224 -> 38; 225 -> 21; 226 -> 78; 227 -> 79; 228 -> 239; 229 -> 33; 230 -> 15; 231 -> 179
      232 -> 72; 233 -> 99; 234 -> 126; 235 -> 54; 236 -> 64; 237 -> 164; 238 -> 95; 239 -> 39
      240 -> 29; 241 -> 197; 242 -> 182; 243 -> 106; 244 -> 185; 245 -> 122; 246 -> 55; 247 -> 125
      248 -> 162; 249 -> 127; 250 -> 61; 251 -> 154; 252 -> 242; 253 -> 100; 254 -> 213
      else -> 44
    }
    val mixed = keyBits xor seed
    // The low byte of keyBits xor seed, minus shift and wrapped into 0..255, keys the even
    // positions; for example, a low byte of 10 and a shift of 30 give -20, which becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The second byte of the same value, wrapped the same way, keys the odd positions.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions keep separate running keys, so each char's key depends on every
    // earlier decoded char of the same parity.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key rotates right by 3 within 8 bits and then mixes in the char just decoded; for
        // example, key 9 becomes (1 or 288) and 0xff = 33 before that xor.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // The result is stored in decodedStrings, so later calls for the same slot skip decoding.
    val decoded = String(chars).intern()
    decodedStrings[slot] = decoded
    return decoded
  }
}
