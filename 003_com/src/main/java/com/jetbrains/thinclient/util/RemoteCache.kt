/*
 * Exposes a remote managed cache of byte-array keys and values through the ManagedCache interface.
 * Construction starts an async job in the caller's scope that creates the remote cache and yields
 * its existing entries as a flow. Every later operation first waits on that job, then calls the
 * remote API with the same cache id, fetching the API instance anew each time. The companion
 * builds a string table once in its init block and decodes single entries on first request,
 * caching each result by index.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(
  cacheName: String,
  serDeVersion: Int,
  coroutineScope: CoroutineScope,
  project: Project,
) : ManagedCache<ByteArray, ByteArray> {

  /**
   * The id joins the cache name with a decoded suffix and is tied to the project, so put, get and
   * remove all address the cache that the creation job made.
   */
  private val cacheId: CacheId = CacheId(
    cacheName + decodeString(1976928810 + 18327, -1976928810 - 29792, 80000378879452L.toInt()),
    project.projectId()
  )

  /**
   * Runs eagerly when the object is built; if the given scope is cancelled, creation is cancelled
   * with it.
   */
  private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
    val remoteCacheApi = RemoteManagedCacheApi.getInstance()
    remoteCacheApi.createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
  }

  /**
   * await rethrows any failure of the creation job to the caller.
   */
  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  /**
   * join only waits for the job to complete and does not rethrow a creation failure, so the
   * operations below still reach the remote API afterwards; it ensures they never run before
   * creation has finished.
   */
  private suspend fun ensureReadyForWork() {
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  /**
   * Removal is sent as a put with a null value.
   */
  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }

  companion object {
    /**
     * Seven values cycled through by position when unscrambling table entries in init.
     */
    private val keys = intArrayOf(
      0x5e, 0x36, 0x2e, 0x55, 0x28, 0x44, 0x78
    )
    /**
     * 256-entry lookup indexed by the low byte of an entry's first character; the value found is
     * subtracted from both starting keys in decodeString.
     */
    private val keyTable = intArrayOf(
      0x4c, 0x39, 0xe1, 0xb5, 0xbd, 0x4b, 0xed, 0x8f, 0x63, 0x91, 0x6a, 0xa5, 0x54, 0xd3, 0x40, 0x6e,
      0x82, 0x1d, 0xef, 0xbb, 0xe7, 0x6f, 0xbc, 0x3c, 0x03, 0x0b, 0x84, 0x3a, 0x1a, 0x05, 0x62, 0xa0,
      0x02, 0x9e, 0xb7, 0xd1, 0x32, 0xbf, 0xf2, 0x0e, 0x13, 0xd0, 0x7f, 0x6b, 0x47, 0x49, 0x87, 0x61,
      0x48, 0x04, 0x7b, 0x25, 0xd7, 0x29, 0x46, 0x79, 0xde, 0xcc, 0x5e, 0xa3, 0x7e, 0xf1, 0x94, 0x0f,
      0xeb, 0xcf, 0x15, 0x06, 0xe0, 0x92, 0xe3, 0xb1, 0x72, 0x07, 0xf8, 0xfe, 0x4d, 0x2e, 0xa9, 0x53,
      0xb0, 0x3b, 0xc8, 0x43, 0x58, 0xac, 0xcd, 0xd4, 0xcb, 0x11, 0x17, 0x30, 0xaa, 0x2f, 0x52, 0x80,
      0x4a, 0x2c, 0xe4, 0x6d, 0x22, 0x24, 0x60, 0x3d, 0x1b, 0x81, 0x0c, 0x7c, 0x5d, 0x89, 0x7a, 0xd6,
      0x8e, 0x64, 0x75, 0xc5, 0xaf, 0xe9, 0x34, 0x88, 0xdc, 0x38, 0x8c, 0xce, 0x96, 0xd8, 0x85, 0x55,
      0xab, 0x27, 0xa7, 0x97, 0x0d, 0xdf, 0x00, 0x23, 0x56, 0xc6, 0x8d, 0xa8, 0x19, 0x1c, 0xfb, 0x36,
      0x99, 0x9a, 0x4f, 0x8b, 0xdd, 0x70, 0xc7, 0xb9, 0xf3, 0x01, 0xfa, 0x1e, 0xb6, 0xf6, 0xbe, 0x44,
      0x5c, 0x2b, 0xb4, 0x12, 0xc9, 0x3f, 0xb3, 0x77, 0x20, 0x73, 0xec, 0x7d, 0x3e, 0xa6, 0x31, 0x5a,
      0x08, 0xd9, 0x0a, 0x50, 0x57, 0xf7, 0x90, 0xf0, 0x42, 0x1f, 0x45, 0x14, 0x8a, 0x67, 0x9f, 0x2d,
      0x26, 0x76, 0xa4, 0x28, 0xb8, 0x78, 0x5b, 0xad, 0x41, 0xfc, 0xb2, 0xc4, 0x2a, 0xe8, 0xf9, 0xe6,
      0x69, 0xa1, 0xa2, 0xca, 0xba, 0xff, 0x68, 0xf5, 0x86, 0x71, 0x10, 0x37, 0x4e, 0x59, 0x9c, 0x16,
      0x74, 0xc1, 0x93, 0x09, 0x9d, 0xf4, 0xc0, 0xea, 0x18, 0x33, 0xda, 0x95, 0xe2, 0x98, 0xee, 0xc3,
      0x35, 0x66, 0x21, 0x65, 0xd2, 0x9b, 0x6c, 0xae, 0xfd, 0xd5, 0xe5, 0xc2, 0x83, 0xdb, 0x51, 0x5f
    )
    /**
     * Replaced as a whole by init; decodedStrings is given the same size so their indexes match.
     */
    private var encodedStrings = kotlin.arrayOfNulls<String?>(0)
    private var decodedStrings = kotlin.arrayOfNulls<String?>(0)

    // Splits the two length-prefixed data blocks into the encoded string table, unscrambling each entry.
    init {
      var encodedStrings = kotlin.arrayOfNulls<String?>(6)
      var stringsIndex = 0
      var data: String = ""
      var dataLen = data.length
      var offset = -1
      var len = 9
      var mode = -1
      var key = 0x3a
      offset++
      var stringKey: String = data.substring(offset, offset + len)
      // Each pass unscrambles the current chunk and stores it, then reads the next chunk, whose
      // length is given by the single character before it.
      loop@ while (true) {
        val chars = stringKey.toCharArray()
        var koff = 0
        for (i in chars.indices) {
          // Character i is XORed with the block key combined with keys[i % 7], so the eighth
          // character reuses keys[0].
          chars[i] = (chars[i].code xor (key xor keys[koff % keys.size])).toChar()
          ++koff
        }
        val descrambled = String(chars).intern()
        when (mode) {
          0 -> {
            encodedStrings[stringsIndex++] = descrambled
            offset += len
            if (offset < dataLen) {
              len = data[offset].code
              ++offset
              stringKey = data.substring(offset, offset + len)
              key = 0x56
              continue@loop
            }
            this.encodedStrings = encodedStrings
            this.decodedStrings = kotlin.arrayOfNulls(6)
            break@loop
          }
          // Mode -1 handles the first block; when that block runs out, the second block is loaded
          // with mode 0 and key 0x56, and only the end of that block publishes the arrays.
          !in 0..0 -> {
            encodedStrings[stringsIndex++] = descrambled
            offset += len
            if (offset < dataLen) {
              len = data[offset].code
              ++offset
              stringKey = data.substring(offset, offset + len)
              key = 0x3a
              continue@loop
            }
            data = ""
            dataLen = data.length
            offset = -1
            len = 47
            mode = 0
            offset++
            stringKey = data.substring(offset, offset + len)
            key = 0x56
            continue@loop
          }
        }
      }
    }

    // Decodes (and caches) the string table entry selected by the given keys.
    private fun decodeString(slot: Int, kmod: Int, koff: Int): String {
      // The index comes from XORing slot and koff with a constant and keeping the low 16 bits, so
      // callers pass scrambled values rather than the index itself.
      val index = slot xor koff xor 0xffffec1e.toInt() and 0xffff
      if (decodedStrings[index] != null) {
        return decodedStrings[index]!!
      } else {
        val chars = encodedStrings[index]!!.toCharArray()
        val offset = keyTable[chars[0].code and 0xff]
        val mixed = kmod xor koff
        // Both keys are wrapped into 0..255 after the subtraction; for example, a low byte of 0x10
        // and an offset of 0x20 give 0x10 - 0x20 + 256 = 0xF0.
        var key0 = (mixed and 0xff) - offset
        if (key0 < 0)
          key0 += 256
        var key1 = (mixed and 0xffff ushr 8) - offset
        if (key1 < 0)
          key1 += 256
        // Even positions use key0 and odd ones key1; after each character its key is rotated and
        // mixed with the decoded character, then masked to a byte, so a key of 0x01 becomes 0x20
        // before the XOR and mask.
        for (i in chars.indices) {
          val charCode = chars[i].code
          if (i % 2 == 0) {
            chars[i] = (charCode xor key0).toChar()
            key0 = (key0 shl 5 or (key0 ushr 3)) xor chars[i].code and 0xff
          }
          else {
            chars[i] = (charCode xor key1).toChar()
            key1 = (key1 shl 5 or (key1 ushr 3)) xor chars[i].code and 0xff
          }
        }
        // Interned and stored, so later calls that map to the same index return the cached string
        // without decoding again.
        decodedStrings[index] = String(chars).intern()
        return decodedStrings[index]!!
      }
    }
  }
}
