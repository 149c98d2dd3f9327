/*
 * Forwards a browser resource request to the backend over the rd model and streams the backend's
 * reply back to CEF. processRequest sends the request and resumes CEF once the response model
 * arrives. CEF then reads the headers through getResponseHeaders and the body through
 * readResponse. readResponse drains one fixed-size ByteBuffer and, when it is empty, asks the
 * response model for the next chunk; a chunk shorter than the buffer marks the end. Every rd call
 * is bound to one lifetime, which cancel terminates.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * Each instance handles a single request. getResponseHeaders and readResponse use responseModel,
 * which is only set after the resource request succeeds.
 */
@Suppress("ReplaceCallWithBinaryOperator")
class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {
  /**
   * Owns every rd task started by this handler; terminating it in cancel detaches their result
   * handlers.
   */
  private val lifetime = LifetimeDefinition()
  /**
   * Assigned in the Success branch of processRequest; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var responseModel: RdCefResponse
  /**
   * Registry value in KiB with default 16 and bounds 1 to 1024, so the default gives 16 * 1024 =
   * 16384 bytes per chunk.
   */
  private val packetSize =
    Registry.intValue(decode(1199290500 - 1372, -1199290500 - 15773, 7459158901107L.toInt()), 16, 1, 1024) * 1024
  /**
   * flip sets the limit to 0, so the buffer starts with nothing remaining and the first
   * readResponse fetches a chunk.
   */
  private val buffer = ByteBuffer.allocate(packetSize).flip()
  /**
   * Set once a received chunk leaves room in the buffer; after that buffer is drained,
   * readResponse reports the end of data.
   */
  private var eof = false

  /**
   * Returns true at once; CEF waits for callback.Continue or callback.cancel from the rd result
   * handler.
   */
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decode(-1013826450 - 4619, -1013826450 + 4143, 70807844673578L.toInt()) + request }

    val resourceRequest = RdCefResourceRequest(
      request = request.toModel(),
      frame = frame,
    )

    // The result arrives on callbackScheduler; the trailing let turns the when into an expression,
    // so all three RdTaskResult cases must be handled.
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, resourceRequest) { result ->
      when (result) {
        is RdTaskResult.Success -> {
          responseModel = result.value
          log { decode(1300083330 - 25405, 1300083330 - 43778, 7175590296845L.toInt()) + responseModel.printToString() }

          // A negative status from the backend aborts the request instead of producing a response.
          if (responseModel.status < 0)
            callback.cancel()
          else
            callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decode(65010720 + 36707, 65010720 + 57698, 112721351637448L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decode(-911198640 - 43516, -911198640 - 28239, 109256289320478L.toInt()) }
          callback.cancel()
        }
      }.let { }
    }

    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decode(-2106950250 + 42082, 2106950250 - 49143, 73355853353908L.toInt()) }

    // Copies every response field from the model as it is; the header list becomes a map, so for
    // duplicate names the last value wins.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  /**
   * Returns true with bytes copied, true with zero bytes while a chunk is pending, or false at the
   * end of data.
   */
  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val remaining = buffer.remaining()
    if (remaining > 0) {
      // Copies at most what CEF asked for; for example, 4000 requested with 10000 buffered copies
      // 4000 and leaves 6000 for the next call.
      val bytesToCopy = bytesToRead.coerceAtMost(remaining)
      buffer.get(dataOut, 0, bytesToCopy)
      bytesRead.set(bytesToCopy)
      log {
        val key = 123377636780670L.toInt()
        decode(-406185930 - 49157, -406185930 - 51926, key) + bytesToCopy +
        decode(-406185930 - 49158, -406185930 - 61869, key)
      }
      return true
    } else {
      bytesRead.set(0)
      if (eof) {
        log { decode(-1700240040 + 36472, -1700240040 + 30791, 5413358993809L.toInt()) }
        return false
      } else {
        // clear resets position to 0 and limit to capacity, so the incoming chunk is written from
        // the start.
        buffer.clear()

        log { decode(-935446590 + 7679, 935446590 - 10703, 48254893008769L.toInt()) }
        // Requests at most buffer.capacity() bytes; bytesRead is already 0, and CEF calls
        // readResponse again after Continue.
        responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) { result ->
          when (result) {
            is RdTaskResult.Success -> {
              val array = result.value
              buffer.put(array)
              // a chunk that does not fill the buffer is the last one
              eof = buffer.hasRemaining()
              // flip limits reads to the received bytes; for example, 5000 bytes into a 16384-byte
              // buffer give remaining 5000 and set eof to true.
              buffer.flip()
              log { "${decode(450749730 - 2941, -450749730 + 16727, 131524332760038L.toInt())}$eof" }
              callback.Continue()
            }
            is RdTaskResult.Cancelled -> {
              log { decode(573431250 + 34913, 573431250 + 32980, 14701099586673L.toInt()) }
              callback.cancel()
            }
            is RdTaskResult.Fault -> {
              log { decode(-441312690 - 38818, -441312690 - 20168, 68797227495657L.toInt()) }
              callback.cancel()
            }
          }.let { }
        }
        return true
      }
    }
  }

  /**
   * Ends the lifetime, so a pending request or chunk result is no longer delivered to the CEF
   * callback.
   */
  override fun cancel() {
    log { decode(-1016447850 + 18529, 1016447850 - 28421, 52936488351408L.toInt()) }
    lifetime.terminate()
  }

  /**
   * Only builds the message when debug logging is enabled; each line is prefixed with browserId
   * and requestId.
   */
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      val key = 42143430321211L.toInt()
      LOG.debug(
        decode(-1211217870 + 3645, -1211217870 - 15027, key) + browserId +
        decode(-1211217870 + 3642, -1211217870 + 11199, key) + requestId +
        decode(-1211217870 + 3643, -1211217870 - 2913, key) + messageProvider()
      )
    }
  }

  companion object {
    /**
     * Seven mask values, applied by character position modulo 7 in unpackStrings.
     */
    private val CHUNK_MASK = intArrayOf(48, 35, 93, 76, 25, 59, 114)

    private val SUBSTITUTION = intArrayOf(
      225, 156, 213, 65, 76, 218, 44, 49, 234, 115, 210, 147, 118, 55, 17, 70,
      181, 153, 221, 109, 246, 60, 190, 203, 121, 88, 81, 2, 217, 104, 96, 198,
      9, 227, 237, 165, 187, 139, 22, 45, 229, 46, 205, 32, 179, 36, 238, 204,
      240, 4, 69, 42, 138, 37, 149, 114, 129, 135, 183, 142, 100, 207, 178, 99,
      172, 89, 122, 90, 189, 97, 68, 11, 146, 72, 10, 164, 253, 107, 98, 40,
      226, 255, 177, 82, 123, 231, 215, 173, 219, 209, 131, 128, 6, 95, 71, 28,
      0, 245, 30, 200, 214, 223, 239, 155, 170, 133, 162, 132, 63, 111, 7, 113,
      232, 64, 62, 224, 193, 249, 134, 130, 29, 47, 56, 112, 127, 59, 176, 124,
      85, 251, 144, 77, 244, 87, 171, 143, 180, 58, 20, 202, 34, 66, 27, 250,
      120, 168, 16, 220, 184, 230, 108, 103, 174, 78, 94, 151, 41, 199, 160, 166,
      84, 254, 216, 188, 57, 52, 79, 157, 185, 125, 116, 208, 194, 18, 15, 252,
      5, 75, 236, 13, 93, 54, 233, 92, 140, 119, 145, 126, 50, 167, 83, 211,
      38, 51, 19, 163, 248, 8, 222, 24, 247, 26, 80, 235, 110, 33, 61, 191,
      148, 169, 73, 3, 212, 158, 53, 192, 67, 241, 141, 137, 186, 39, 1, 25,
      91, 195, 182, 152, 23, 43, 161, 48, 154, 35, 117, 102, 242, 175, 150, 159,
      136, 14, 105, 21, 228, 74, 196, 86, 31, 101, 12, 201, 197, 206, 243, 106,
    )

    /**
     * Parallel 31-slot tables: encoded entries from unpackStrings and decoded results filled
     * lazily by decode.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(31)
      // The first call returns the next free slot, so the second call appends after it.
      val count = unpackStrings("", 5, 49, strings, 0)
      unpackStrings("", 2, 65, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    // Splits length-prefixed chunks out of the packed data and unmasks each one into the table.
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var position = 0
      var length = firstLength
      while (true) {
        // The first chunk's length is given; after it, each chunk is preceded by one char whose
        // code is the next chunk's length.
        val chars = data.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with the key combined with the mask for its position.
          chars[j] = (chars[j].code xor (key xor CHUNK_MASK[j % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += length
        if (position >= data.length) return index
        length = data[position].code
        position++
      }
    }

    // Decodes the table entry selected by the given values once and caches the result.
    private fun decode(id: Int, seed: Int, key: Int): String {
      // The low 16 bits of the combined values select the slot in both tables.
      val slot = (id xor key xor 0xfffff259.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first encoded char's low byte picks a shift from SUBSTITUTION; the low and second
        // bytes of seed xor key, minus that shift modulo 256, become the even and odd keys.
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        // For example, a low byte of 10 with shift 30 gives -20, which wraps to 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by 3 within one byte, then mixes in the decoded char; for
            // example, key 1 rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}

/**
 * File-level logger shared by every handler instance.
 */
private val LOG = logger<FrontendCefResourceHandler>()
