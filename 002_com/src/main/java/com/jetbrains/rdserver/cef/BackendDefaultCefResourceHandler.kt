/*
 * Serves Chromium (CEF) resource requests by replaying each one over a java.net URLConnection and
 * streaming the result back. CEF calls processRequest first, which opens the connection, copies
 * headers, method and body, and stores the connection in a shared field. getResponseHeaders and
 * readResponse then read status, headers and body from that same connection, and cancel closes its
 * input stream if one was opened. The companion object builds a table of strings once and returns
 * them by index through decryptString, caching each result.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class BackendDefaultCefResourceHandler : CefResourceHandler {
  /**
   * Assigned only in processRequest, so getResponseHeaders and readResponse require that call to
   * have happened first.
   */
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    return try {
      connection = URL(request.url).openConnection()
      HashMap<String, String>().also { request.getHeaderMap(it) }
        .forEach { connection.setRequestProperty(it.key, it.value) }
      (connection as? HttpURLConnection)?.run {
        // With redirects off, a 3xx reply reaches CEF as it is instead of being followed silently
        // by the connection.
        instanceFollowRedirects = false
        requestMethod = request.method

        // A body is written only when post data exists; doOutput must be set before outputStream
        // is requested.
        request.postData.asByteArray()?.run {
          doOutput = true
          outputStream.buffered().use { it.write(this) }
        }
      }

      // Tells CEF the response is ready, so it goes on to ask for headers.
      callback.Continue()
      true
    }
    catch (e: IOException) {
      // Logs the failing URL at debug level; returning false means the request is not handled.
      LOG.debug(decryptString(601218090 - 57007, 601087020 + 43182, 31581495658105L.toInt()) + request.url, e)
      false
    }
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {

    // HttpURLConnection keeps the status line under a null key, which is skipped here; headers
    // with several values are joined into one comma-separated value.
    connection.headerFields.forEach { (key, value) ->
      key?.let {
        response.setHeaderByName(it, value.joinToString(), true)
      }
    }

    // Non-HTTP connections report 200, and a failure while reading the code gives -1.
    val status = (connection as? HttpURLConnection)?.let {
      try {
        it.responseCode
      }
      catch (e: IOException) {
        LOG.debug(decryptString(-185988330 - 3677, 185988330 + 10744, 10582613395382L.toInt()), e)
        -1
      }
    } ?: 200
    response.status = status

    // Drops parameters, so "text/html; charset=utf-8" becomes "text/html".
    response.setMimeType(connection.contentType?.substringBefore(';'))
    // URLConnection gives -1 when the length is unknown.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    try {
      val readBytes = connection.getInputStream().read(dataOut, 0, bytesToRead)

      // read returns -1 at end of stream; zero bytes is also treated as finished, so false ends
      // the body.
      if (readBytes > 0) {
        bytesRead.set(readBytes)
        return true
      }
    }
    catch (e: IOException) {
      LOG.debug(decryptString(945801120 + 44622, 945801120 + 23943, 121711729053434L.toInt()), e)
    }

    return false
  }

  override fun cancel() {
    // CEF may cancel before processRequest has assigned the connection.
    if (!::connection.isInitialized) return

    try {
      connection.inputStream.close()
    }
    catch (ignored: IOException) {}
  }

  companion object {
    private val CHUNK_KEYS = intArrayOf(126, 27, 122, 100, 5, 77, 53)

    private val CHAR_KEYS = intArrayOf(
      180, 254, 166, 10, 199, 29, 92, 81, 1, 157,
      25, 17, 209, 253, 63, 213, 160, 41, 249, 163,
      60, 74, 251, 217, 246, 19, 64, 119, 93, 83,
      136, 37, 36, 62, 247, 107, 57, 147, 5, 125,
      89, 142, 200, 95, 86, 76, 189, 144, 46, 8,
      3, 72, 4, 24, 132, 79, 44, 27, 16, 21,
      106, 143, 58, 220, 245, 187, 154, 97, 202, 123,
      222, 139, 48, 20, 156, 96, 177, 196, 109, 224,
      39, 150, 241, 201, 117, 134, 111, 164, 85, 32,
      193, 137, 185, 186, 223, 221, 228, 45, 66, 14,
      206, 146, 7, 80, 68, 234, 235, 239, 55, 116,
      236, 126, 191, 181, 90, 151, 15, 98, 91, 175,
      216, 31, 161, 105, 9, 141, 135, 232, 194, 43,
      148, 42, 229, 30, 138, 231, 184, 100, 237, 101,
      70, 190, 56, 238, 61, 129, 108, 114, 233, 211,
      219, 33, 118, 215, 120, 225, 50, 140, 65, 197,
      162, 226, 250, 12, 182, 99, 179, 212, 255, 133,
      243, 173, 104, 113, 174, 103, 149, 94, 87, 84,
      198, 26, 122, 53, 227, 18, 40, 115, 34, 165,
      2, 210, 183, 23, 152, 242, 49, 207, 192, 188,
      13, 28, 205, 82, 203, 67, 248, 0, 169, 73,
      110, 11, 167, 218, 112, 244, 52, 172, 88, 204,
      51, 153, 124, 6, 195, 130, 145, 168, 176, 214,
      54, 158, 178, 69, 127, 38, 171, 35, 128, 121,
      170, 102, 77, 230, 47, 75, 22, 252, 71, 159,
      240, 208, 59, 131, 78, 155
    )

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Two packed blocks of length-prefixed chunks, each chunk xor-ed with a per-block key
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 7
      var key = 15
      var pos = -1
      var secondBlock = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (key xor CHUNK_KEYS[index % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < dataLength) {
          chunkLength = data[pos].code
          continue
        }
        if (secondBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 8
        key = 47
        pos = -1
        secondBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(17)
    }

    /**
     * The table slot is (id xor key xor 0x7b04) masked to 16 bits, and each slot is decoded only
     * once before being cached. The first character selects a shift from CHAR_KEYS, which is taken
     * off both bytes of seed xor key and wrapped into 0..255, so -10 becomes 246. Even and odd
     * positions are xored with separate keys. After each character, its key is rotated, mixed with
     * the decoded character and masked to 8 bits.
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0x7b04) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = CHAR_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
