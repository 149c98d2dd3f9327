/*
 * Turns a stream of link requests into connection management: disconnect requests stop the tracked
 * connection, and new links either retarget a live connection or open a fresh session. Two shared
 * reference holders carry state between calls to emit: the running connection process and the last
 * link seen. A successful connect launches a tracking coroutine in the given scope, and that
 * coroutine's job and URL flow are kept together. Any failed connect ends the link loop. Log text
 * comes from a packed string table that is unpacked once and decoded lazily per entry.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.Z.F
import com.jetbrains.thinclient.link.LinkConnectionLoop.ConnectionProcess
import com.jetbrains.thinclient.link.LinkConnectionLoop.Disconnect
import com.jetbrains.thinclient.link.LinkConnectionLoop.NewConnection
import com.jetbrains.thinclient.reconnect.ConnectionFlow
import com.jetbrains.thinclient.reconnect.ConnectionInfo
import com.jetbrains.thinclient.reconnect.session.ConnectionError
import com.jetbrains.thinclient.session.ConnectionSession
import com.jetbrains.thinclient.reconnect.session.Retryable
import com.jetbrains.thinclient.reconnect.session.VersionMismatch
import com.jetbrains.thinclient.reconnect.state.ConnectionStates
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.URI
import kotlin.jvm.internal.Ref

/**
 * Both Ref holders are read and replaced on every emit, so anything else holding the same refs
 * sees the latest connection and link.
 */
internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val linkConnectionLoop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {
  override suspend fun emit(value: LinkRequest) {
    when (value) {
      is Disconnect -> {
        LinkConnectionLoop.logger.info(decodeString(0, 0x2F93))
        // Waits for the running job to finish cancelling before clearing it, so its tracking
        // coroutine is gone by the time emit returns; with no connection this only stores null.
        lastConnection.element?.let {
          it.job.cancelAndJoin()
        }
        lastConnection.element = null
      }

      is NewConnection -> {
        val newUrl = value.url

        // Compares by URI equality, so the first request, where the holder is still null, always
        // counts as a new link, and repeating the same URL skips this block.
        if (lastLink.element != newUrl) {
          // new link: clear the shared connection flag
          F.z.Z().Z(false)
          lastLink.element = newUrl
        }

        val lastConnection1 = lastConnection.element
        // A finished or cancelled job fails isActive, so even the same URL goes through a full
        // connect once the previous session has ended.
        if (lastConnection1 != null && lastConnection1.job.isActive) {
          // just change the url of the running connection
          val urlFlow = lastConnection1.urlFlow
          LinkConnectionLoop.logger.info(decodeString(1, 0x1C79) + urlFlow.value.uri + decodeString(2, 0xC1BB) + newUrl)
          // Swaps the URL on the same flow that was handed to trackConnection when the job was
          // launched, so no new session or job is created here.
          urlFlow.value =
            ConnectionInfo(
              newUrl,
            )
        }
        else {
          val connectionFlowArguments =
            ConnectionFlowArguments(userName = linkConnectionLoop.userName,
                                    uri = newUrl)
          // Only ConnectionSession starts tracking; each of the other three outcomes logs and
          // terminates the whole loop instead of waiting for another request.
          when (val connectionResult = ConnectionFlow.connect(
            arguments = connectionFlowArguments,
          )) {
            is Retryable -> {
              val retryRes = with(ConnectionStates.errorDelegate.handler) { Z() }

              LinkConnectionLoop.logger.info(decodeString(3, 0x15EB) + retryRes)
              linkConnectionLoop.terminate()
            }

            is VersionMismatch -> {
              LinkConnectionLoop.logger.error(decodeString(5, 0xAAB1) + connectionResult.from + decodeString(6, 0xCF0B) + connectionResult.to)
              linkConnectionLoop.terminate()
            }

            is ConnectionError -> {
              LinkConnectionLoop.logger.error(decodeString(4, 0xBECF) + newUrl)
              linkConnectionLoop.terminate()
            }

            is ConnectionSession -> {
              LinkConnectionLoop.logger.info(decodeString(7, 0xD4F9))
              val urlFlow = MutableStateFlow(ConnectionInfo(newUrl))
              // Job and flow are stored as one pair, because later requests reach the live
              // connection only through this pair: the job for cancelling and the flow for
              // retargeting.
              lastConnection.element = ConnectionProcess(
                job = scope.launch(CoroutineName(decodeString(8, 0xC3AB))) {
                  trackConnection(linkConnectionLoop, urlFlow, connectionResult)
                },
                urlFlow = urlFlow,
              )
            }
          }
        }
      }
    }
  }

  private companion object {
    // per-position masks used when unpacking the string table
    private val CHAR_MASKS = intArrayOf(57, 86, 59, 83, 21, 107, 106)

    // substitution table indexed by the first char of an encoded string
    private val SHIFT_TABLE = intArrayOf(
      249, 95, 223, 190, 166, 74, 232, 176, 87, 139,
      55, 33, 90, 181, 30, 104, 247, 109, 42, 7,
      47, 161, 75, 85, 28, 237, 105, 52, 135, 228,
      227, 84, 82, 160, 243, 143, 62, 230, 234, 137,
      229, 242, 107, 44, 238, 157, 92, 81, 195, 97,
      164, 25, 8, 197, 142, 209, 14, 113, 169, 156,
      214, 206, 184, 211, 252, 217, 220, 118, 38, 122,
      94, 49, 68, 150, 235, 41, 233, 162, 182, 24,
      29, 10, 96, 191, 5, 170, 65, 58, 102, 140,
      64, 116, 0, 147, 201, 34, 251, 126, 80, 246,
      171, 189, 168, 226, 132, 131, 110, 141, 127, 101,
      125, 253, 19, 193, 221, 22, 93, 57, 192, 100,
      244, 240, 106, 152, 210, 194, 3, 216, 219, 183,
      35, 207, 98, 20, 48, 179, 51, 144, 130, 250,
      215, 67, 180, 18, 89, 36, 6, 172, 187, 188,
      148, 76, 99, 222, 32, 123, 39, 86, 26, 218,
      61, 59, 120, 224, 208, 155, 213, 119, 133, 63,
      254, 27, 56, 73, 204, 185, 45, 196, 145, 239,
      163, 138, 50, 71, 198, 21, 78, 203, 70, 173,
      225, 129, 205, 111, 128, 11, 1, 177, 115, 17,
      43, 72, 31, 245, 2, 88, 134, 255, 108, 199,
      54, 12, 37, 9, 46, 151, 153, 178, 121, 60,
      159, 158, 167, 117, 154, 231, 202, 200, 248, 175,
      16, 15, 69, 103, 174, 136, 149, 112, 91, 53,
      241, 79, 77, 146, 40, 124, 83, 186, 4, 236,
      13, 212, 165, 66, 114, 23,
    )

    /**
     * Built once on first use of the companion; decodeString indexes into this list in the order
     * the chunks were appended.
     */
    private val encryptedStrings: Array<String> = run {
      val strings = ArrayList<String>(10)
      unpackStrings(strings, "", 54, 28)
      unpackStrings(strings, "", 15, 73)
      strings.toTypedArray()
    }

    /**
     * Cache slots parallel encryptedStrings by index, so each entry is decoded at most once and
     * later calls return the stored string.
     */
    private val decodedStrings = arrayOfNulls<String>(10)

    // splits a packed blob into length-prefixed chunks and unmasks each one
    private fun unpackStrings(out: MutableList<String>, packed: String, firstLength: Int, key: Int) {
      // The first chunk's length comes from firstLength, and each later chunk's length is the
      // character just before it. With key 28, the character at chunk position 9 uses
      // CHAR_MASKS[2] = 59 and is XORed with 28 xor 59 = 39.
      var length = firstLength
      var start = 0
      while (true) {
        val chars = packed.substring(start, start + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHAR_MASKS[j % 7])).toChar()
        }
        out.add(String(chars).intern())
        start += length
        if (start >= packed.length) break
        length = packed[start].code
        start++
      }
    }

    // decodes an entry of the string table with a rolling two-byte key and caches it
    private fun decodeString(index: Int, key: Int): String {
      decodedStrings[index]?.let { return it }
      val chars = encryptedStrings[index].toCharArray()
      // The low byte of the first encoded character picks the shift, which is subtracted from both
      // key bytes.
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      // Even positions start from the key's low byte and odd positions from its high byte, wrapped
      // into 0..255. For key 0x2F93 and a shift of 200, evenKey = 147 - 200 + 256 = 203, and
      // oddKey = 47 - 200 + 256 = 103.
      var evenKey = (key and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((key and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three bits within one byte and then mixed with the
          // just-decoded character, so every character depends on all earlier ones of the same
          // parity and an entry can only be decoded from its start.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
