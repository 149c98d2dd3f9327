/*
 * Runs the read-and-forward loop that drains a BufferedConnection until it ends, then releases the
 * connection's channels. ShutdownCoroutine.run reads frames and hands each to connection.sendTo
 * until the scope is cancelled, the channel closes, readFrame returns null, or an exception is
 * thrown. Every exit falls through to the same cleanup, which closes the socket channel, the inbox
 * channel and the error channel in that order. Log texts come from decodeString, which unpacks
 * entries from encodedStrings on first use and caches them in decodedStrings.
 */
package com.intellij.platform.split.connection.buffered

import com.intellij.platform.split.connection.core.buffered.BufferedConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException
import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

/**
 * Holds no state of its own beyond the connection, so all progress and closing state lives in that
 * BufferedConnection.
 */
internal class ShutdownCoroutine(private val connection: BufferedConnection) {
  /**
   * Returns normally in every case, because every exception is caught and cleanup runs afterwards.
   * Cancellation is therefore not rethrown to the caller.
   */
  suspend fun run(scope: CoroutineScope) {
    // The Long-to-Int conversion keeps only the low 32 bits of the literal. That value is passed
    // as the last argument to every decodeString call in this method.
    val seed = 36827236828537L.toInt()
    BufferedConnection.log.info(
      connection.name + decodeString(-2107736670 - -20611, 2107736670 - 21754, seed)
    )
    try {
      while (true) {
        // Polled once per frame, so cancellation is noticed only between reads, not during a
        // blocking readFrame.
        if (!scope.isActive) break
        if (!connection.channel.isOpen) {
          break
        }
        val f = connection.readFrame()
        // A null frame ends the loop the same way an exhausted stream would, without reporting an
        // error.
        if (f == null) {
          BufferedConnection.log.info(
            connection.name + decodeString(-2107736670 - -20610, -2107736670 - -12172, seed)
          )
          break
        }
        connection.sendTo(f)
      }
    } catch (e: CancellationException) {
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20613, -2107736670 - -16410, seed))
    } catch (e: ClosedByInterruptException) {
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20612, 2107736670 - 6677, seed))
    } catch (e: InterruptedException) {
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20607, -2107736670 - -29389, seed))
    } catch (e: ClosedChannelException) {
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20606, -2107736670 - -2813, seed))
    } catch (e: NeedsReadException) {
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20609, 2107736670 - 24532, seed))
    } catch (t: Throwable) {
      // Catch-all for anything not handled above. It is always logged at info level, and the
      // checks below decide whether it is also reported.
      val message = t.message
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20608, 2107736670 - 21088, seed) + message)

      // Errors without a message, or whose message contains this text, are not reported further
      if (t.message?.contains(decodeString(-2107736670 - -20619, 2107736670 - 3201, seed)) == false) {
        // Only non-IOException failures are logged at error level. IOExceptions still reach
        // sendError below.
        if (t !is IOException) BufferedConnection.log.error(connection.name + decodeString(-2107736670 - -20618, 2107736670 - 33293, seed) + message, t)

        BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20621, 2107736670 - 2794, seed) + message)
        // Passes the failure to the connection so that consumers can observe it. This happens
        // before the error channel is closed further down.
        connection.sendError(t)
      }
    }

    // Each resource is closed on its own; failures while closing are ignored
    runCatching {
      BufferedConnection.log.info(
        connection.name + decodeString(-2107736670 - -20620, -2107736670 - -7164, seed) + connection.channel.hashCode() +
          decodeString(-2107736670 - -20615, 2107736670 - 14726, seed) + connection.channel.isOpen + ""
      )
      connection.channel.close()
    }

    runCatching {
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20614, -2107736670 - -10776, seed))
      connection.inbox.channel.close()
    }

    runCatching {
      BufferedConnection.log.info(connection.name + decodeString(-2107736670 - -20617, 2107736670 - 1000, seed))
      connection.errorChannel.channel.close()
    }
  }
}

// Decodes one entry of the string table on first use and caches it.
private fun decodeString(id: Int, l: Int, i: Int): String {
  // Mixes the call's id with the seed and keeps 16 bits. The result must land within 0..15, or the
  // lookup in the 16-entry tables throws.
  val index = (id xor i xor 0x4b5c) and 0xffff
  // Decoding happens once per index. Later calls return the cached, interned string.
  if (decodedStrings[index] == null) {
    val encodedString = encodedStrings[index]!!.toCharArray()

    // Picks the base key from the low byte of the first encoded character. Cases 0..254 are
    // listed, so only 255 reaches else.
    val key1 = when((encodedString[0].code and 0xff)) {
      0 -> 109
      1 -> 185
      2 -> 178
      3 -> 106
      4 -> 250
      5 -> 166
      6 -> 252
      7 -> 48
      8 -> 26
      9 -> 135
      10 -> 19
      11 -> 187
      12 -> 37
      13 -> 63
      14 -> 121
      15 -> 194
      16 -> 134
      17 -> 152
      18 -> 136
      19 -> 3
      20 -> 156
      21 -> 181
      22 -> 35
      23 -> 67
      24 -> 238
      25 -> 92
      26 -> 242
      27 -> 215
      28 -> 155
      29 -> 218
      30 -> 62
      31 -> 25
      32 -> 28
      33 -> 81
      34 -> 98
      35 -> 193
      36 -> 82
      37 -> 173
      38 -> 151
      39 -> 18
      40 -> 243
      41 -> 234
      42 -> 217
      43 -> 126
      44 -> 202
      45 -> 93
      46 -> 73
      47 -> 7
      48 -> 55
      49 -> 94
      50 -> 251
      51 -> 53
      52 -> 0
      53 -> 108
      54 -> 216
      55 -> 244
      56 -> 80
      57 -> 2
      58 -> 32
      59 -> 220
      60 -> 29
      61 -> 182
      62 -> 137
      63 -> 230
      64 -> 211
      65 -> 232
      66 -> 204
      67 -> 89
      68 -> 79
      69 -> 60
      70 -> 95
      71 -> 116
      72 -> 247
      73 -> 99
      74 -> 39
      75 -> 87
      76 -> 164
      77 -> 154
      78 -> 229
      79 -> 188
      80 -> 119
      81 -> 1
      82 -> 129
      83 -> 22
      84 -> 184
      85 -> 174
      86 -> 139
      87 -> 190
      88 -> 117
      89 -> 100
      90 -> 233
      91 -> 40
      92 -> 148
      93 -> 23
      94 -> 175
      95 -> 65
      96 -> 46
      97 -> 199
      98 -> 214
      99 -> 196
      100 -> 5
      101 -> 172
      102 -> 118
      103 -> 47
      104 -> 59
      105 -> 170
      106 -> 97
      107 -> 226
      108 -> 167
      109 -> 42
      110 -> 201
      111 -> 169
      112 -> 50
      113 -> 31
      114 -> 111
      115 -> 203
      116 -> 249
      117 -> 186
      118 -> 78
      119 -> 221
      120 -> 127
      121 -> 236
      122 -> 128
      123 -> 6
      124 -> 27
      125 -> 197
      126 -> 30
      127 -> 54
      128 -> 138
      129 -> 253
      130 -> 114
      131 -> 160
      132 -> 10
      133 -> 140
      134 -> 158
      135 -> 104
      136 -> 228
      137 -> 9
      138 -> 96
      139 -> 145
      140 -> 24
      141 -> 70
      142 -> 17
      143 -> 15
      144 -> 12
      145 -> 57
      146 -> 112
      147 -> 101
      148 -> 71
      149 -> 222
      150 -> 205
      151 -> 14
      152 -> 248
      153 -> 21
      154 -> 75
      155 -> 162
      156 -> 180
      157 -> 44
      158 -> 105
      159 -> 235
      160 -> 237
      161 -> 16
      162 -> 153
      163 -> 245
      164 -> 246
      165 -> 144
      166 -> 213
      167 -> 143
      168 -> 198
      169 -> 120
      170 -> 133
      171 -> 225
      172 -> 45
      173 -> 113
      174 -> 171
      175 -> 20
      176 -> 51
      177 -> 149
      178 -> 231
      179 -> 90
      180 -> 33
      181 -> 240
      182 -> 52
      183 -> 224
      184 -> 255
      185 -> 157
      186 -> 212
      187 -> 11
      188 -> 125
      189 -> 209
      190 -> 4
      191 -> 132
      192 -> 176
      193 -> 159
      194 -> 76
      195 -> 13
      196 -> 177
      197 -> 195
      198 -> 84
      199 -> 110
      200 -> 147
      201 -> 64
      202 -> 74
      203 -> 56
      204 -> 68
      205 -> 41
      206 -> 88
      207 -> 227
      208 -> 77
      209 -> 58
      210 -> 207
      211 -> 34
      212 -> 191
      213 -> 36
      214 -> 146
      215 -> 223
      216 -> 83
      217 -> 131
      218 -> 208
      219 -> 163
      220 -> 241
      221 -> 123
      222 -> 122
      223 -> 43
      224 -> 161
      225 -> 69
      226 -> 103
      227 -> 49
      228 -> 183
      229 -> 124
      230 -> 179
      231 -> 210
      232 -> 107
      233 -> 8
      234 -> 189
      235 -> 192
      236 -> 219
      237 -> 254
      238 -> 86
      239 -> 130
      240 -> 165
      241 -> 150
      242 -> 168
      243 -> 85
      244 -> 72
      245 -> 239
      246 -> 102
      247 -> 200
      248 -> 115
      249 -> 38
      250 -> 141
      251 -> 66
      252 -> 142
      253 -> 91
      254 -> 206
      else -> 61
    }

    // Even positions start from the low byte of l xor i, minus key1, wrapped into 0..255. For
    // example, a low byte of 10 and key1 of 20 give -10, which becomes 246.
    var xor1 = ((l xor i) and 0xff).let { it - key1 }
      .let { if(it < 0) it + 256 else it }
    // Odd positions start from bits 8..15 of l xor i, with the same subtraction and wrap.
    var xor2 = (((l xor i) and 0xffff) ushr 8).let { it - key1 }
      .let { if(it < 0) it + 256 else it }
    var pos = 0
    while (pos < encodedString.size) {
      // Two interleaved key streams are used, xor1 for even indices and xor2 for odd ones, each
      // advanced only by characters of its own parity.
      when (pos % 2) {
        0 -> {
          encodedString[pos] = encodedString[pos].code.xor(xor1).toChar()
          // Rotates the 8-bit key left by 5 and mixes in the just-decoded character. For example,
          // 0x81 rotates to 0x30 before the xor.
          xor1 = (((xor1 shl 5) or (xor1 ushr 3)) xor encodedString[pos].code).and(0xff)
        }

        else -> {
          encodedString[pos] = encodedString[pos].code.xor(xor2).toChar()
          xor2 = (((xor2 shl 5) or (xor2 ushr 3)) xor encodedString[pos].code).and(0xff)
        }
      }
      pos++
    }

    // Stores the interned result so that later lookups are cheap.
    decodedStrings[index] = encodedString.concatToString().intern()

  }
  return decodedStrings[index]!!
}

// Unpacks the string table from two packed segments; each chunk is preceded by its length.
private val encodedStrings: Array<String?> = run {
  // Sixteen slots, filled in order by count. Storing more chunks than that would throw
  // ArrayIndexOutOfBoundsException.
  val table = arrayOfNulls<String>(16)
  var count = 0
  var packed = ""
  var length = packed.length
  // The length of the first chunk is given in code, while later chunks carry their length as a
  // character in the packed text.
  var chunkSize = '+'.code
  var pos = -1
  var key = 93
  var secondSegment = false
  while (true) {
    pos++
    val chars = packed.substring(pos, pos + chunkSize).toCharArray()
    var charIndex = 0
    do {
      // The mask cycles through seven values by position within the chunk and is combined with the
      // segment's key.
      val mask = when (charIndex % 7) {
        0 -> 108
        1 -> 102
        2 -> 71
        3 -> 110
        4 -> 26
        5 -> 11
        else -> 29
      }
      chars[charIndex] = (chars[charIndex].code xor (key xor mask)).toChar()
      charIndex++
    } while (charIndex < chars.size)
    table[count++] = String(chars).intern()
    // Moves pos onto the length character of the next chunk. The pos++ at the top of the loop then
    // skips it. For example, with chunkSize 3, the chunk occupies 0..2, its successor's length
    // sits at 3, and the next chunk starts at 4.
    pos += chunkSize
    if (pos < length) {
      chunkSize = packed[pos].code
      continue
    }
    // Stops after the second segment is used up, so at most two segments are read.
    if (secondSegment) break
    secondSegment = true
    packed = ""
    length = packed.length
    chunkSize = '3'.code
    pos = -1
    // The second segment resets the position and the first-chunk length and uses its own xor key.
    key = 114
  }
  table
}

/**
 * A lazily filled cache parallel to encodedStrings, written only by decodeString.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(16)
