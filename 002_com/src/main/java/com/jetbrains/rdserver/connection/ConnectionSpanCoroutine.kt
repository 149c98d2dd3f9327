/*
 * Runs one connection attempt inside an OpenTelemetry span. It first records a zero-length marker
 * span, then opens the main span and waits, under a timeout, for a connection built by
 * ConnectionAwaiter on a nested lifetime. If a connection arrives it is handed to
 * service.startSession; if not, a warning naming the transport and session is logged. Span names
 * and log text come from a companion string table, which unpackStrings fills once at class load
 * and decryptString decodes on first use and caches by index.
 */
package com.jetbrains.rdserver.connection

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the inputs for one attempt. parentLifetime bounds both the lifetime used while waiting for
 * the connection and the session that is started from it.
 */
internal class ConnectionSpanCoroutine(private val parentLifetime: Lifetime, private val transport: TransportType, private val sessionName: String, private val service: ResourceKeys, private val tracingEnabled: Boolean, private val connectionInfo: com.intellij.platform.split.connection.Y.w.Y.i) {

  /**
   * Being an operator, an instance is called like a function, as in attempt(scope). It returns
   * normally both after starting a session and after a timeout warning.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    // Only the low 32 bits of the constant survive toInt. The same key must reach every
    // decryptString call, because it feeds both the slot index and the rolling keys.
    val key = STRING_KEY.toInt()
    val tracer = TelemetryManager.getTracer(RDCT)
    // Each id and seed argument is a constant expression. The id chooses the table slot after XOR
    // with key and 25872, and the seed is mixed with key to start the rolling keys.
    val spanName = decryptString(-257814690 - -29494, -257814690 - -(-11008).toChar().code, key)
    // This span is started and ended at once, so it marks only the instant before the main span
    // begins.
    tracer.spanBuilder(spanName + decryptString(-257814690 - -29495, -257814690 - -(-6732).toChar().code, key)).startSpan().end()
    val span = tracer.spanBuilder(spanName).startSpan()

    try {
      // use closes the scope returned by makeCurrent, so the span stays current only while the
      // code waits for the connection and starts the session. It is no longer current when finally
      // ends it.
      span.makeCurrent().use {
        // A nested lifetime ends when parentLifetime ends. The waiting work therefore stops with
        // its parent even though this code never ends the nested lifetime itself.
        val connectionLifetimeDef = parentLifetime.createNested()
        // Gives up waiting for the connection once the configured timeout elapses
        val connection = withTimeoutOrNull(com.intellij.platform.split.connection.Z.Z.t.b_2.Y().Z()) {
          // ConnectionAwaiter is built and invoked in the timeout block's own scope, so the
          // timeout cancels it together with that block.
          ConnectionAwaiter(connectionInfo, connectionLifetimeDef)(this)
        }

        // A null result means the wait ended without a connection. Only a warning is logged here,
        // with no exception, so the span ends without an error status.
        if (connection == null) {
          ConnectionLog.logger().warn(decryptString(-257814690 - -29490, 257814690 - (-19410).toChar().code, key) + transport + decryptString(-257814690 - -29491, -257814690 - -(-24312).toChar().code, key) + sessionName + decryptString(-257814690 - -29492, -257814690 - -(-13938).toChar().code, key))
        } else {
          // The session is started on parentLifetime, not on the nested lifetime used for waiting.
          service.startSession(parentLifetime, connection, EdtScheduler, tracingEnabled)
        }
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown untouched, so a cancelled caller does not leave an ERROR span.
      // The timeout itself never arrives here, because withTimeoutOrNull turns it into null.
      throw e
    } catch (e: Throwable) {
      // Any other failure, including one from startSession, marks the span as an error before it
      // is rethrown. The finally block then ends the span.
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  companion object {
    private const val STRING_KEY = 4264644765572L

    /**
     * Holds the masked entries that init fills. decryptString copies an entry's characters before
     * decoding, so these entries are never changed.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Holds decoded strings cached by slot. A slot is null until decryptString first asks for that
     * index.
     */
    private val decryptedStrings: Array<String?>

    init {
      // Eight slots. Every index that decryptString computes must fall within 0..7, or the array
      // access throws.
      val strings = arrayOfNulls<String>(8)
      // The first call fills slots starting at 0 and returns the next free slot. The second call
      // continues from that slot with a different key, so the two groups use different XOR values.
      val count = unpackStrings("", '!'.code, 40, strings, 0)
      unpackStrings("", 20, 97, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(8)
    }

    // Splits a blob of length-prefixed segments and unmasks each segment into the string table
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      // Starting pos at -1 and incrementing it before each read skips the length character that
      // comes before every segment after the first.
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        for (k in chars.indices) {
          // The mask cycles through seven values by character position. For example, the
          // characters at positions 0 and 7 share the same mask.
          val mask = when (k % 7) {
            0 -> 35
            1 -> 67
            2 -> 113
            3 -> 94
            4 -> 121
            5 -> 110
            else -> 49
          }
          // XOR with (key xor mask) is its own inverse, so applying it again restores the original
          // character.
          chars[k] = (chars[k].code xor (key xor mask)).toChar()
        }
        target[count++] = String(chars).intern()
        // After this step pos sits on the next segment's length character, or at or past the end
        // of data. For example, with a length of 3 read from position 0, pos becomes 3.
        pos += length
        // Returns the slot after the last one written, which the next call uses as its start.
        if (pos >= data.length) return count
        length = data[pos].code
      }
    }

    // Decodes the table entry selected by id and key with a rolling XOR and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Kotlin infix calls run left to right, so this is ((id xor key) xor 25872) and 65535. For
      // example, a mixed value of 0x10003 keeps only 3.
      val index = id xor key xor 25872 and 65535
      if (decryptedStrings[index] == null) {
        val encryptedStringData = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first character chooses an offset from a fixed 256-case lookup. The
        // else branch covers 255.
        val offset = when (encryptedStringData[0].code and 255) {
          0 -> 125
          1 -> 46
          2 -> 80
          3 -> 232
          4 -> 131
          5 -> 25
          6 -> 251
          7 -> 72
          8 -> 56
          9 -> 228
          10 -> 237
          11 -> 32
          12 -> 163
          13 -> 113
          14 -> 217
          15 -> 229
          16 -> 20
          17 -> 75
          18 -> 3
          19 -> 96
          20 -> 144
          21 -> 243
          22 -> 127
          23 -> 132
          24 -> 5
          25 -> 27
          26 -> 181
          27 -> 92
          28 -> 162
          29 -> 204
          30 -> 192
          31 -> 112
          32 -> 117
          33 -> 197
          34 -> 158
          35 -> 170
          36 -> 195
          37 -> 114
          38 -> 227
          39 -> 185
          40 -> 70
          41 -> 169
          42 -> 194
          43 -> 58
          44 -> 240
          45 -> 67
          46 -> 44
          47 -> 145
          48 -> 138
          49 -> 95
          50 -> 200
          51 -> 218
          52 -> 179
          53 -> 64
          54 -> 211
          55 -> 148
          56 -> 105
          57 -> 68
          58 -> 133
          59 -> 1
          60 -> 210
          61 -> 22
          62 -> 11
          63 -> 152
          64 -> 37
          65 -> 104
          66 -> 187
          67 -> 12
          68 -> 24
          69 -> 19
          70 -> 111
          71 -> 65
          72 -> 7
          73 -> 124
          74 -> 142
          75 -> 222
          76 -> 137
          77 -> 116
          78 -> 214
          79 -> 224
          80 -> 102
          81 -> 99
          82 -> 155
          83 -> 10
          84 -> 190
          85 -> 206
          86 -> 160
          87 -> 143
          88 -> 146
          89 -> 45
          90 -> 48
          91 -> 49
          92 -> 40
          93 -> 23
          94 -> 0
          95 -> 108
          96 -> 233
          97 -> 166
          98 -> 139
          99 -> 236
          100 -> 97
          101 -> 34
          102 -> 50
          103 -> 83
          104 -> 196
          105 -> 180
          106 -> 9
          107 -> 199
          108 -> 173
          109 -> 110
          110 -> 165
          111 -> 62
          112 -> 134
          113 -> 255
          114 -> 184
          115 -> 208
          116 -> 136
          117 -> 225
          118 -> 42
          119 -> 115
          120 -> 90
          121 -> 186
          122 -> 81
          123 -> 74
          124 -> 168
          125 -> 84
          126 -> 253
          127 -> 120
          128 -> 86
          129 -> 33
          130 -> 130
          131 -> 239
          132 -> 66
          133 -> 76
          134 -> 8
          135 -> 150
          136 -> 215
          137 -> 135
          138 -> 175
          139 -> 153
          140 -> 154
          141 -> 254
          142 -> 129
          143 -> 182
          144 -> 52
          145 -> 250
          146 -> 193
          147 -> 191
          148 -> 109
          149 -> 172
          150 -> 6
          151 -> 223
          152 -> 57
          153 -> 244
          154 -> 41
          155 -> 85
          156 -> 60
          157 -> 51
          158 -> 230
          159 -> 26
          160 -> 61
          161 -> 252
          162 -> 151
          163 -> 209
          164 -> 171
          165 -> 159
          166 -> 103
          167 -> 242
          168 -> 31
          169 -> 126
          170 -> 216
          171 -> 53
          172 -> 203
          173 -> 107
          174 -> 122
          175 -> 100
          176 -> 177
          177 -> 106
          178 -> 201
          179 -> 164
          180 -> 88
          181 -> 73
          182 -> 176
          183 -> 21
          184 -> 121
          185 -> 43
          186 -> 156
          187 -> 69
          188 -> 18
          189 -> 245
          190 -> 238
          191 -> 4
          192 -> 98
          193 -> 205
          194 -> 246
          195 -> 188
          196 -> 2
          197 -> 161
          198 -> 167
          199 -> 220
          200 -> 118
          201 -> 207
          202 -> 36
          203 -> 16
          204 -> 89
          205 -> 247
          206 -> 147
          207 -> 54
          208 -> 101
          209 -> 221
          210 -> 82
          211 -> 231
          212 -> 123
          213 -> 38
          214 -> 178
          215 -> 28
          216 -> 55
          217 -> 226
          218 -> 235
          219 -> 219
          220 -> 212
          221 -> 198
          222 -> 248
          223 -> 213
          224 -> 157
          225 -> 71
          226 -> 93
          227 -> 39
          228 -> 15
          229 -> 17
          230 -> 14
          231 -> 140
          232 -> 128
          233 -> 30
          234 -> 59
          235 -> 141
          236 -> 13
          237 -> 234
          238 -> 79
          239 -> 77
          240 -> 174
          241 -> 35
          242 -> 47
          243 -> 249
          244 -> 119
          245 -> 29
          246 -> 94
          247 -> 87
          248 -> 241
          249 -> 149
          250 -> 189
          251 -> 78
          252 -> 183
          253 -> 63
          254 -> 202
          else -> 91
        }

        val mixed = seed xor key
        // The low byte of mixed, minus offset and wrapped into 0..255, becomes the even-position
        // key. For example, 10 - 20 gives -10, which wraps to 246.
        var evenKey = mixed and 255
        evenKey -= offset
        if (evenKey < 0) evenKey += 256
        // The second byte of mixed, wrapped the same way, becomes the odd-position key.
        var oddKey = (mixed and 65535) ushr 8
        oddKey -= offset
        if (oddKey < 0) oddKey += 256
        var pos = 0
        while (pos < encryptedStringData.size) {
          // Even positions use evenKey and odd positions use oddKey. Each key then rotates left by
          // 5 within 8 bits and absorbs the character just decoded, so each output depends on
          // earlier characters of the same parity.
          encryptedStringData[pos] = (encryptedStringData[pos].code xor if (pos % 2 == 0) evenKey else oddKey).toChar()
          if (pos % 2 == 0) {
            // Rotation example: 1 shifted left by 5 is 32, and 1 ushr 3 is 0, so the result is 32.
            evenKey = evenKey shl 5 or (evenKey ushr 3) and 255
            evenKey = evenKey xor encryptedStringData[pos].code and 255
          }
          else {
            oddKey = oddKey shl 5 or (oddKey ushr 3) and 255
            oddKey = oddKey xor encryptedStringData[pos].code and 255
          }
          ++pos
        }
        // The decoded string is interned and cached, so later calls with the same index skip
        // decoding.
        decryptedStrings[index] = String(encryptedStringData).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
