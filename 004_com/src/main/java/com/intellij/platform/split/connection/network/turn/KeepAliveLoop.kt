/*
 * Runs a periodic keep-alive for a TURN client. While the lifetime is alive, each round waits
 * refreshDelay, reads the client's active allocation, refreshes it when the allocation asks for
 * it, and re-binds every channel whose peer reports it needs a refresh. An error inside a round is
 * logged and the loop goes on; interruption, cancellation or an error outside that inner block
 * ends run. Log text comes from decodeString, which decodes entries from the companion's table
 * built once by unpackStrings and caches them.
 */
package com.intellij.platform.split.connection.network.turn

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive

import java.util.concurrent.CancellationException

import kotlin.time.Duration

import kotlinx.coroutines.delay

import org.ice4j.Transport
import org.ice4j.TransportAddress

/**
 * Keeps no state besides the client, the lifetime that bounds the loop and the wait between
 * rounds.
 */
internal class KeepAliveLoop(
  private val client: TurnClient,
  private val lifetime: Lifetime,
  private val refreshDelay: Duration,
) {

  /**
   * Returns when the lifetime ends, or after logging an interruption, cancellation or other
   * failure; none of these is rethrown to the caller.
   */
  suspend fun run() {
    // Long.toInt keeps only the low 32 bits; the result is the key shared by every decodeString
    // call in this method.
    val stringKey = 60371822558043L.toInt()
    try {
      // Set before the first wait; this method does not clear the flag on any exit path.
      client.isKeepAliveThreadRunning.set(true)
      TurnClient.logger.info(decodeString(1762236150 + 20662, -1762236150 - -2513, stringKey))

      // The lifetime is checked only here, so an end that comes during a round is noticed once
      // that round finishes, unless cancellation breaks the delay first.
      while (lifetime.isAlive) {
        // Waiting before the first check means the first refresh happens a full refreshDelay after
        // start.
        delay(refreshDelay)

        // The isDebugEnabled guard skips decoding and concatenation when debug logging is off.
        if (TurnClient.logger.isDebugEnabled) TurnClient.logger.debug(decodeString(1762236150 + 20663, 1762236150 + 23455, stringKey), null)
        // Read once per round so the null, lifetime and refresh checks below all see the same
        // allocation.
        val allocation = client.activeAllocationOrNull

        if (TurnClient.logger.isDebugEnabled) TurnClient.logger.debug(decodeString(1762236150 + 20664, 1762236150 + 14682, stringKey) + allocation?.relayedAddress, null)

        // With no allocation the round is skipped, but the loop keeps running and checks again
        // after the next delay.
        if (allocation == null) {
          TurnClient.logger.info(decodeString(1762236150 + 20665, 1762236150 - 4576, stringKey))
          continue
        }

        // An allocation whose own lifetime has ended is skipped rather than refreshed.
        if (allocation.lifetime.isNotAlive) {
          TurnClient.logger.info(decodeString(1762236150 + 20658, -1762236150 - 17226, stringKey))
          continue
        }

        // This try covers one round, so a failed refresh or bind is logged and the next round
        // still runs.
        try {
          // The channel pass below runs whether or not the allocation itself needed a refresh.
          if (allocation.isRefreshRequired)
            client.refreshAllocation()

          if (TurnClient.logger.isDebugEnabled) TurnClient.logger.debug(decodeString(1762236150 + 20659, 1762236150 + 15836, stringKey), null)

          // If channelBind throws for one peer, the peers after it are not bound in this round and
          // wait for the next one.
          for (peer in client.socket.peersByChannel.values) {
            if (peer.isRefreshRequired) {
              val channelNumber = peer.channelNumber
              val peerAddress = TransportAddress(peer.peerAddress, Transport.UDP)
              client.channelBind(channelNumber, peerAddress)
            }
          }
        }
        catch (e: TurnError) {
          // The TurnError message is appended to the text and the exception is passed to the
          // logger with its stack.
          TurnClient.logger.error(decodeString(1762236150 + 20661, 1762236150 + 16351, stringKey) + e.message, e)
        }
        catch (e: Throwable) {
          // Every other Throwable from the round is logged the same way, so one bad round does not
          // stop the loop.
          TurnClient.logger.error(decodeString(1762236150 + 20654, -1762236150 - -5737, stringKey) + e.message, e)
        }
      }
      // Reached only when the lifetime check at the top of the loop fails.
      TurnClient.logger.info(decodeString(1762236150 + 20655, -1762236150 - 22474, stringKey))
    }
    catch (_: InterruptedException) {
      TurnClient.logger.info(decodeString(1762236150 + 20656, -1762236150 - 20495, stringKey))
    }
    catch (_: CancellationException) {
      TurnClient.logger.info(decodeString(1762236150 + 20657, -1762236150 - 4372, stringKey))
    }
    catch (e: Throwable) {
      TurnClient.logger.error(decodeString(1762236150 + 20650, 1762236150 + 3827, stringKey) + e.message, e)
    }
  }

  // Log messages are stored encrypted: unpackStrings splits the packed blocks,
  // decodeString decrypts one entry on first use and caches it.
  companion object {
    /**
     * Built once when the companion initializes; a slot's index is its position in unpacking
     * order.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Filled on demand by decodeString; a null slot means that entry has not been decoded yet.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(14)

    /**
     * Walks each packed block as length-prefixed chunks: the first length is a fixed start value,
     * and later ones come from the character just before each chunk. Each chunk is XORed with the
     * block's salt and a position mask and stored in order. The second block gets its own start
     * length and salt. More than 14 chunks would overflow the array.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(14)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var chunkLength = '8'.code
      var salt = 80
      var secondBlock = false
      // Starts at -1 because it is incremented before each read, so the first chunk begins at 0
      // and each later increment skips the length character.
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask repeats every seven characters of a chunk.
          val mask = when (j % 7) {
            0 -> 117
            1 -> 4
            2 -> 6
            3 -> 66
            4 -> 28
            5 -> 115
            else -> 95
          }
          chars[j] = (chars[j].code xor (salt xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // Any character left over is the length of the next chunk in this block.
        if (offset < packedLength) {
          chunkLength = packed[offset].code
          continue
        }
        // Stops after the second block; the first block's end instead switches to the second.
        if (secondBlock) break
        packed = ""
        packedLength = packed.length
        chunkLength = '='.code
        salt = 76
        offset = -1
        secondBlock = true
      }
      return strings
    }

    /**
     * The slot is id XOR key XOR a constant, masked to 16 bits, and it must fall in 0..13. Only
     * the first call for a slot decodes it, so seed matters only then. Later calls return the
     * cached string.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String? {
      val index = (id xor key xor 0x5cf7) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character's low byte picks the shift, and that character is then decoded too
        // as position 0.
        val shift = when (chars[0].code and 0xff) {
          0 -> 46
          1 -> 255
          2 -> 198
          3 -> 168
          4 -> 212
          5 -> 78
          6 -> 37
          7 -> 11
          8 -> 226
          9 -> 200
          10 -> 122
          11 -> 9
          12 -> 120
          13 -> 205
          14 -> 63
          15 -> 243
          16 -> 112
          17 -> 109
          18 -> 134
          19 -> 167
          20 -> 155
          21 -> 218
          22 -> 164
          23 -> 110
          24 -> 144
          25 -> 64
          26 -> 19
          27 -> 186
          28 -> 149
          29 -> 178
          30 -> 148
          31 -> 65
          32 -> 21
          33 -> 43
          34 -> 143
          35 -> 49
          36 -> 117
          37 -> 111
          38 -> 133
          39 -> 217
          40 -> 240
          41 -> 98
          42 -> 121
          43 -> 208
          44 -> 104
          45 -> 92
          46 -> 84
          47 -> 216
          48 -> 23
          49 -> 85
          50 -> 194
          51 -> 12
          52 -> 52
          53 -> 73
          54 -> 66
          55 -> 2
          56 -> 94
          57 -> 211
          58 -> 248
          59 -> 126
          60 -> 132
          61 -> 86
          62 -> 184
          63 -> 176
          64 -> 223
          65 -> 152
          66 -> 103
          67 -> 80
          68 -> 151
          69 -> 160
          70 -> 48
          71 -> 204
          72 -> 15
          73 -> 91
          74 -> 190
          75 -> 147
          76 -> 197
          77 -> 142
          78 -> 101
          79 -> 251
          80 -> 74
          81 -> 0
          82 -> 145
          83 -> 232
          84 -> 95
          85 -> 154
          86 -> 163
          87 -> 58
          88 -> 45
          89 -> 105
          90 -> 207
          91 -> 156
          92 -> 47
          93 -> 203
          94 -> 68
          95 -> 235
          96 -> 107
          97 -> 75
          98 -> 242
          99 -> 14
          100 -> 42
          101 -> 96
          102 -> 31
          103 -> 41
          104 -> 36
          105 -> 215
          106 -> 17
          107 -> 100
          108 -> 124
          109 -> 220
          110 -> 40
          111 -> 166
          112 -> 115
          113 -> 196
          114 -> 51
          115 -> 114
          116 -> 54
          117 -> 26
          118 -> 5
          119 -> 250
          120 -> 44
          121 -> 175
          122 -> 193
          123 -> 8
          124 -> 30
          125 -> 77
          126 -> 59
          127 -> 135
          128 -> 177
          129 -> 210
          130 -> 29
          131 -> 88
          132 -> 172
          133 -> 239
          134 -> 157
          135 -> 106
          136 -> 241
          137 -> 24
          138 -> 253
          139 -> 118
          140 -> 53
          141 -> 221
          142 -> 173
          143 -> 128
          144 -> 158
          145 -> 6
          146 -> 230
          147 -> 34
          148 -> 136
          149 -> 71
          150 -> 28
          151 -> 234
          152 -> 87
          153 -> 76
          154 -> 60
          155 -> 131
          156 -> 13
          157 -> 38
          158 -> 249
          159 -> 4
          160 -> 252
          161 -> 179
          162 -> 39
          163 -> 191
          164 -> 113
          165 -> 123
          166 -> 141
          167 -> 202
          168 -> 237
          169 -> 187
          170 -> 185
          171 -> 224
          172 -> 70
          173 -> 225
          174 -> 18
          175 -> 228
          176 -> 67
          177 -> 7
          178 -> 174
          179 -> 72
          180 -> 170
          181 -> 192
          182 -> 16
          183 -> 130
          184 -> 201
          185 -> 161
          186 -> 99
          187 -> 20
          188 -> 35
          189 -> 81
          190 -> 127
          191 -> 69
          192 -> 213
          193 -> 189
          194 -> 219
          195 -> 182
          196 -> 209
          197 -> 93
          198 -> 229
          199 -> 153
          200 -> 139
          201 -> 125
          202 -> 181
          203 -> 222
          204 -> 1
          205 -> 188
          206 -> 180
          207 -> 236
          208 -> 233
          209 -> 62
          210 -> 254
          211 -> 108
          212 -> 150
          213 -> 22
          214 -> 116
          215 -> 231
          216 -> 119
          217 -> 214
          218 -> 57
          219 -> 146
          220 -> 89
          221 -> 50
          222 -> 247
          223 -> 246
          224 -> 83
          225 -> 238
          226 -> 90
          227 -> 140
          228 -> 169
          229 -> 56
          230 -> 183
          231 -> 32
          232 -> 129
          233 -> 55
          234 -> 82
          235 -> 102
          236 -> 245
          237 -> 227
          238 -> 138
          239 -> 27
          240 -> 195
          241 -> 61
          242 -> 3
          243 -> 244
          244 -> 206
          245 -> 25
          246 -> 10
          247 -> 159
          248 -> 165
          249 -> 162
          250 -> 171
          251 -> 33
          252 -> 97
          253 -> 79
          254 -> 199
          else -> 137
        }
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // Wraps into 0..255: for example, a byte of 10 with a shift of 46 gives -36, which becomes
        // 220.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rotates the key right by 3 within a byte, then mixes in the decoded character, so
            // each output depends on earlier ones of the same parity. For example, with key 9 the
            // rotation gives 33.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interning lets repeated messages share one string instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]
    }
  }
}
