/*
 * Runs one connection attempt as a suspending block and reports the outcome through a shared
 * future. invoke opens a child lifetime, asks the connection for a slot, binds it, waits for it to
 * be ready and then tries to complete the future with it. Every failure path, including any thrown
 * error, hands the counter, registry, future and child lifetime to
 * TransportCreatorRegistry.notifyCreatorTerminated. The companion unpacks a table of masked
 * strings once, when the class loads. decryptString decodes entries from that table into log
 * message texts on first use and caches them.
 */
package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.core.ConnectionCounter
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * An instance can be passed wherever a suspend (CoroutineScope) -> Unit is expected. All of its
 * inputs are fixed at construction, including the attempt number that is stamped onto any slot it
 * obtains.
 */
internal class ReconnectCoroutine(
  private val lifetimeDefinition: LifetimeDefinition,
  private val connection: Connection,
  private val logPrefix: String,
  private val attempt: Int,
  private val registry: TransportCreatorRegistry,
  private val future: CompletableFuture<ConnectionSlot>,
  private val counter: AtomicInteger,
  private val ownerId: String
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Read before any work, so the value written back at the end is one more than the state seen
    // at the start.
    val flowState = ConnectionSlot.getFlowState()
    // toInt keeps only the low 32 bits of the Long constant, and the same seed goes to every
    // decryptString call below.
    val seed = STRING_SEED.toInt()
    // Debug messages are built only behind this check, so decoding and concatenation are skipped
    // when debug logging is off; the info and warn messages are always built.
    if (ConnectionLoggerHolder.logger.isDebugEnabled) {
      // Int.toChar keeps the low 16 bits, so (-1922).toChar().code is 65536 - 1922 = 63614;
      // decryptString folds such ids with the seed and key into a table index.
      ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1922).toChar().code, 1029292710 + (-3687).toChar().code, seed), null)
    }

    // The same nested lifetime goes to connect and to every notifyCreatorTerminated call, which
    // ties this attempt's work to a child of the parent definition.
    val lif = lifetimeDefinition.createNested()

    try {
      if (ConnectionLoggerHolder.logger.isDebugEnabled) {
        ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1921).toChar().code, 1029423780 - (-10820).toChar().code, seed) + connection.name, null)
      }

      // A null result means no slot was produced; the info log below runs in both cases and prints
      // null when there is no slot.
      val slot = connection.connect(lif)
      val s = slot?.name
      ConnectionLoggerHolder.logger.info(logPrefix + decryptString(1029292710 + (-1920).toChar().code, -1029423780 - -(-8428).toChar().code, seed) + s)

      // The null path reports termination and returns early, which also skips the flow-state
      // update at the end.
      if (slot == null) {
        if (ConnectionLoggerHolder.logger.isDebugEnabled) {
          ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1919).toChar().code, -1029292710 + -(-14346).toChar().code, seed), null)
        }
        TransportCreatorRegistry.notifyCreatorTerminated(
          counter,
          registry,
          future,
          ownerId,
          attempt,
          logPrefix,
          connection,
          lif
        )
        if (ConnectionLoggerHolder.logger.isDebugEnabled) {
          ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1926).toChar().code, -1029423780 - -(-216).toChar().code, seed), null)
        }
        return
      }
      else {
        // Stamped before binding, so the slot already carries this attempt's number when the
        // registry receives it.
        slot.setAttempt(attempt)
        TransportCreatorRegistry.bindTransportStatic(
          registry,
          logPrefix,
          slot
        )
        // A false result sends the slot down the termination path without completing the future.
        val ready = TransportCreatorRegistry.awaitTransportReady(registry, logPrefix, slot)
        if (!ready) {
          ConnectionLoggerHolder.logger.info(logPrefix + decryptString(1029292710 + (-1925).toChar().code, -1029292710 + -(-4775).toChar().code, seed) + slot.name + decryptString(1029292710 + (-1924).toChar().code, 1029423780 - (-7498).toChar().code, seed))
          TransportCreatorRegistry.notifyCreatorTerminated(
            counter,
            registry,
            future,
            ownerId,
            attempt,
            logPrefix,
            connection,
            lif
          )
          if (ConnectionLoggerHolder.logger.isDebugEnabled) {
            ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1923).toChar().code, 1029292710 + (-3014).toChar().code, seed), null)
          }
          return
        }
        ConnectionLoggerHolder.logger.info(logPrefix + decryptString(1029292710 + (-1914).toChar().code, 1029292710 + (-12892).toChar().code, seed) + slot.name + decryptString(1029292710 + (-1913).toChar().code, 1029423780 - (-7424).toChar().code, seed))
        // CompletableFuture.complete returns false when the future was already completed or
        // cancelled by another completer, so the caller did not receive this slot.
        val completed = future.complete(slot)
        if (ConnectionLoggerHolder.logger.isDebugEnabled) {
          ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1912).toChar().code, -1029423780 - -(-191).toChar().code, seed) + slot.name + decryptString(1029292710 + (-1911).toChar().code, 1029292710 + (-16561).toChar().code, seed) + completed, null)
        }
        if (!completed) {
          ConnectionLoggerHolder.logger.warn(logPrefix + decryptString(1029292710 + (-1918).toChar().code, -1029292710 + -(-4667).toChar().code, seed) + slot.name + decryptString(1029292710 + (-1917).toChar().code, 1029423780 - (-5505).toChar().code, seed))
          // The slot lost the race, so its resources are disposed before termination is reported,
          // since no holder of the future will ever see it.
          slot.resources.dispose()
          TransportCreatorRegistry.notifyCreatorTerminated(
            counter,
            registry,
            future,
            ownerId,
            attempt,
            logPrefix,
            connection,
            lif
          )
          if (ConnectionLoggerHolder.logger.isDebugEnabled) {
            ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1923).toChar().code, 1029292710 + (-3014).toChar().code, seed), null)
          }
          return
        } else {
          ConnectionLoggerHolder.logger.info(logPrefix + decryptString(1029292710 + (-1916).toChar().code, 1029292710 + (-11941).toChar().code, seed) + slot.name)
        }
        if (ConnectionLoggerHolder.logger.isDebugEnabled) {
          ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1923).toChar().code, 1029292710 + (-3014).toChar().code, seed), null)
        }
      }
    } catch (t: Throwable) {
      // Any Throwable from connecting, binding, waiting or completing lands here and becomes a
      // termination report instead of propagating.
      try {
        ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1915).toChar().code, 1029292710 + (-14289).toChar().code, seed) + connection.name + decryptString(1029292710 + (-1906).toChar().code, -1029292710 + -(-6730).toChar().code, seed) + t.message, t)
        TransportCreatorRegistry.notifyCreatorTerminated(
          counter,
          registry,
          future,
          ownerId,
          attempt,
          logPrefix,
          connection,
          lif
        )
      } catch (e: Throwable) {
        if (ConnectionLoggerHolder.logger.isDebugEnabled) {
          ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1923).toChar().code, 1029292710 + (-3014).toChar().code, seed), null)
        }
        // If reporting termination itself throws, that error propagates after the debug message
        // and the flow-state update below is skipped.
        throw e
      }
      if (ConnectionLoggerHolder.logger.isDebugEnabled) {
        ConnectionLoggerHolder.logger.debug(logPrefix + decryptString(1029292710 + (-1923).toChar().code, 1029292710 + (-3014).toChar().code, seed), null)
      }
    }
    // Reached only after a successful completion or a handled exception, because the early returns
    // skip it. The state advances from the value read at the start only while
    // ConnectionCounter.current() is non-zero.
    if (ConnectionCounter.current() != 0) {
      ConnectionSlot.setFlowState(flowState + 1)
    }
  }

  companion object {
  /**
   * Xored into every lookup index in decryptString.
   */
  private const val SECRET_KEY = 0x1B3
  private const val STRING_SEED = 55006675516055L
  /**
   * Entries as unpacked by the init block, still masked until decryptString decodes them.
   */
  private val encodedStrings: Array<String?>
  /**
   * Cache parallel to encodedStrings; a null entry has not been decoded yet.
   */
  private val decodedStrings: Array<String?>

  // Unpacks the string table from its length-prefixed, xor-masked form
  init {
    // Room for 18 entries; count advances once for each unpacked chunk.
    val table = arrayOfNulls<String>(18)
    var count = 0
    var packed = ""
    var packedLength = packed.length
    // Length of the first chunk; each later length is read from the char that follows the previous
    // chunk.
    var chunkLength = 21
    var position = -1
    var key = 113
    var lastPart = false
    // Walks two packed sources in turn; lastPart marks the second, and the loop ends after the
    // final chunk of that source.
    while (true) {
      position++
      val chars = packed.substring(position, position + chunkLength).toCharArray()
      var i = 0
      do {
        // The mask cycles with period 7 over chunk positions and is xored with the pass key, so
        // both decide the value applied to each char.
        val mask = when (i % 7) {
          0 -> 14; 1 -> 74; 2 -> 127; 3 -> 76; 4 -> 69; 5 -> 37; else -> 14
        }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
        i++
      } while (i < chars.size)
      table[count++] = chars.concatToString().intern()
      // Leaves position on the length char after the chunk; the increment at the top of the loop
      // steps past it.
      position += chunkLength
      if (position < packedLength) {
        chunkLength = packed[position].code
        continue
      }
      if (lastPart) break
      // Switches to the second source with its own first-chunk length and key.
      packed = ""
      packedLength = packed.length
      chunkLength = 25
      position = -1
      key = 17
      lastPart = true
    }
    // decodedStrings starts all null, so each entry is decoded lazily on first request.
    encodedStrings = table
    decodedStrings = arrayOfNulls(18)
  }

  // Decrypts the table entry selected by id and seed, caching the result
  private fun decryptString(id: Int, salt: Int, seed: Int): String {
    // Only the low 16 bits select the entry, so callers must pass ids that map into the 18-entry
    // range.
    val actualIndex = (id xor seed xor SECRET_KEY) and 0xffff
    // Each entry is decoded at most once; later calls reuse the interned result.
    if (decodedStrings[actualIndex] == null) {
      val t = encodedStrings[actualIndex]!!.toCharArray()

      // The low byte of the entry's first char picks an offset from a fixed 256-way table, and
      // that offset shifts both starting keys.
      val offset = when (t[0].code and 0xff) {
        0 -> 82; 1 -> 238; 2 -> 60; 3 -> 229; 4 -> 164; 5 -> 199; 6 -> 71; 7 -> 104
        8 -> 88; 9 -> 195; 10 -> 96; 11 -> 208; 12 -> 125; 13 -> 215; 14 -> 161; 15 -> 237
        16 -> 233; 17 -> 66; 18 -> 248; 19 -> 210; 20 -> 25; 21 -> 52; 22 -> 216; 23 -> 131
        24 -> 9; 25 -> 129; 26 -> 32; 27 -> 91; 28 -> 122; 29 -> 10; 30 -> 97; 31 -> 171
        32 -> 42; 33 -> 139; 34 -> 76; 35 -> 53; 36 -> 179; 37 -> 5; 38 -> 251; 39 -> 98
        40 -> 13; 41 -> 114; 42 -> 23; 43 -> 90; 44 -> 194; 45 -> 33; 46 -> 177; 47 -> 29
        48 -> 87; 49 -> 105; 50 -> 55; 51 -> 200; 52 -> 18; 53 -> 223; 54 -> 4; 55 -> 235
        56 -> 51; 57 -> 45; 58 -> 203; 59 -> 100; 60 -> 201; 61 -> 110; 62 -> 92; 63 -> 178
        64 -> 219; 65 -> 250; 66 -> 115; 67 -> 77; 68 -> 136; 69 -> 19; 70 -> 111; 71 -> 134
        72 -> 22; 73 -> 14; 74 -> 236; 75 -> 17; 76 -> 213; 77 -> 78; 78 -> 163; 79 -> 65
        80 -> 190; 81 -> 180; 82 -> 89; 83 -> 187; 84 -> 145; 85 -> 188; 86 -> 63; 87 -> 11
        88 -> 246; 89 -> 151; 90 -> 46; 91 -> 58; 92 -> 243; 93 -> 192; 94 -> 95; 95 -> 112
        96 -> 144; 97 -> 133; 98 -> 81; 99 -> 80; 100 -> 232; 101 -> 70; 102 -> 217; 103 -> 191
        104 -> 230; 105 -> 159; 106 -> 37; 107 -> 124; 108 -> 226; 109 -> 202; 110 -> 176; 111 -> 84
        112 -> 1; 113 -> 141; 114 -> 0; 115 -> 106; 116 -> 252; 117 -> 165; 118 -> 74; 119 -> 24
        120 -> 39; 121 -> 38; 122 -> 138; 123 -> 158; 124 -> 102; 125 -> 85; 126 -> 2; 127 -> 143
        128 -> 173; 129 -> 67; 130 -> 47; 131 -> 154; 132 -> 101; 133 -> 207; 134 -> 99; 135 -> 107
        136 -> 212; 137 -> 221; 138 -> 93; 139 -> 127; 140 -> 189; 141 -> 94; 142 -> 116; 143 -> 35
        144 -> 168; 145 -> 239; 146 -> 44; 147 -> 73; 148 -> 126; 149 -> 214; 150 -> 68; 151 -> 234
        152 -> 59; 153 -> 198; 154 -> 255; 155 -> 244; 156 -> 20; 157 -> 157; 158 -> 228; 159 -> 54
        160 -> 12; 161 -> 75; 162 -> 148; 163 -> 224; 164 -> 119; 165 -> 142; 166 -> 31; 167 -> 120
        168 -> 34; 169 -> 204; 170 -> 184; 171 -> 211; 172 -> 240; 173 -> 241; 174 -> 49; 175 -> 155
        176 -> 16; 177 -> 113; 178 -> 183; 179 -> 254; 180 -> 69; 181 -> 8; 182 -> 62; 183 -> 121
        184 -> 43; 185 -> 205; 186 -> 146; 187 -> 169; 188 -> 48; 189 -> 249; 190 -> 153; 191 -> 209
        192 -> 130; 193 -> 27; 194 -> 6; 195 -> 222; 196 -> 128; 197 -> 220; 198 -> 181; 199 -> 193
        200 -> 3; 201 -> 149; 202 -> 64; 203 -> 167; 204 -> 175; 205 -> 56; 206 -> 57; 207 -> 182
        208 -> 225; 209 -> 172; 210 -> 218; 211 -> 61; 212 -> 108; 213 -> 83; 214 -> 253; 215 -> 156
        216 -> 86; 217 -> 103; 218 -> 162; 219 -> 28; 220 -> 242; 221 -> 26; 222 -> 174; 223 -> 227
        224 -> 109; 225 -> 15; 226 -> 72; 227 -> 36; 228 -> 137; 229 -> 140; 230 -> 160; 231 -> 132
        232 -> 206; 233 -> 247; 234 -> 41; 235 -> 186; 236 -> 197; 237 -> 135; 238 -> 40; 239 -> 50
        240 -> 79; 241 -> 185; 242 -> 21; 243 -> 166; 244 -> 231; 245 -> 30; 246 -> 196; 247 -> 150
        248 -> 147; 249 -> 7; 250 -> 152; 251 -> 118; 252 -> 170; 253 -> 117; 254 -> 123
        else -> 245
      }

      // Initialize keys from the salt, seed and first character
      val mixed = salt xor seed
      // k1 is the low byte of salt xor seed minus the offset, wrapped into 0..255; for example, a
      // low byte of 10 with offset 82 gives -72, which becomes 184.
      var k1 = (mixed and 0xff) - offset
      if (k1 < 0) {
        k1 += 256
      }
      // k2 is built the same way from the second byte of the mixed value.
      var k2 = ((mixed and 0xffff) ushr 8) - offset
      if (k2 < 0) {
        k2 += 256
      }

      // Even positions use k1 and odd positions use k2, so the two keys advance independently.
      for (i in t.indices) {
        if (i % 2 == 0) {
          t[i] = (t[i].code xor k1).toChar()
          // Rotates the key right by 3 within 8 bits (1 becomes 32) and mixes in the decoded char,
          // so each output depends on every earlier char at the same parity.
          k1 = (((k1 ushr 3) or (k1 shl 5)) xor t[i].code) and 0xff
        }
        else {
          t[i] = (t[i].code xor k2).toChar()
          k2 = (((k2 ushr 3) or (k2 shl 5)) xor t[i].code) and 0xff
        }
      }

      // Convert char array to string
      decodedStrings[actualIndex] = t.concatToString().intern()
    }
    // Non-null here, because the branch above fills the entry whenever it was empty.
    return decodedStrings[actualIndex]!!
  }
}
}
