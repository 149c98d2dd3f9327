/*
 * Tests for the thin client's caches. They cover the in-memory managed cache's size limit and
 * least-recently-used eviction, listing its entries under concurrent writes, and clearing on low
 * memory. They also cover LocalRemoteCache, which puts a local cache over a remote ManagedCache of
 * byte arrays and uses DataExternalizers to turn string keys and values into bytes. Each cache
 * takes the test's coroutine scope, so each test cancels that scope's children at the end, so
 * runBlocking does not wait on coroutines still running in it.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import java.io.DataInput
import java.io.DataOutput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CachesTest {
  /**
   * Writes and reads strings with writeUTF and readUTF, and serves as both the key and the value
   * externalizer for LocalRemoteCache.
   */
  private object Strings : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  /** The host's side of a cache: keys compare by content, as they do once sent over. */
  private class RemoteSide : ManagedCache<ByteArray, ByteArray> {
    /**
     * Byte arrays compare by identity, so keys are stored as List<Byte>, which compares by
     * content. A key encoded twice from the same string therefore finds the same entry.
     */
    private val map = LinkedHashMap<List<Byte>, ByteArray>()
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> = map.entries.map { it.key.toByteArray() to it.value }.asFlow()
    override suspend fun put(key: ByteArray, value: ByteArray) { map[key.toList()] = value }
    override suspend fun get(key: ByteArray): ByteArray? = map[key.toList()]
    override suspend fun remove(key: ByteArray) { map.remove(key.toList()) }
  }

  @Test
  fun `the in-memory cache drops the least recently used entry when full`() = runBlocking {
    val cache = InMemoryPersistentManagedCache<Int, String>(this)
    for (i in 0 until 1000) cache.put(i, "v$i")
    // After exactly 1000 entries, reading key 0 makes it the most recently used. Adding key 1000
    // then evicts key 1, the oldest untouched entry, and the count stays at 1000.
    cache.get(0)
    cache.put(1000, "v1000")
    assertEquals("v0", cache.get(0))
    assertNull(cache.get(1))
    assertEquals(1000, cache.entries().toList().size)
    coroutineContext.cancelChildren()
  }

  @Test
  fun `the in-memory cache lists its entries while another coroutine writes to it`() = runBlocking {
    val cache = InMemoryPersistentManagedCache<Int, String>(this)
    // The writer cycles over 2000 keys, so while entries() is listed 2000 times its puts both add
    // entries and, past the limit, evict them. The test passes if no listing throws.
    launch(Dispatchers.Default) { var i = 0; while (isActive) cache.put(i++ % 2000, "v") }
    repeat(2000) { withContext(Dispatchers.Default) { cache.entries().toList() } }
    coroutineContext.cancelChildren()
  }

  @Test
  fun `low memory clears the in-memory cache`() = runBlocking {
    val cache = InMemoryPersistentManagedCache<String, String>(this)
    cache.put("a", "1")
    // Fires the platform's low-memory callbacks directly, and waits 500 ms before checking, so the
    // clearing need not finish inside onLowMemory itself.
    LowMemoryWatcher.onLowMemory()
    delay(500)
    assertNull(cache.get("a"))
    coroutineContext.cancelChildren()
  }

  @Test
  fun `local-remote cache reads the remote side on a local miss, writes and removes on both`() = runBlocking {
    val local = InMemoryPersistentManagedCache<String, String>(this)
    val remote = RemoteSide()
    val cache = LocalRemoteCache(local, remote, Strings, Strings, this)
    cache.put("k", "v")
    // put writes through to the remote side, which then holds one entry.
    assertEquals(1, remote.entries().toList().size)
    // Removing only the local copy makes the next get miss locally and read the remote side.
    local.remove("k")
    assertEquals("v", cache.get("k"))
    // remove deletes from both sides, so get finds nothing and the remote side ends empty.
    cache.remove("k")
    assertNull(cache.get("k"))
    assertEquals(0, remote.entries().toList().size)
    coroutineContext.cancelChildren()
  }

  @Test
  fun `remote entries missing locally are copied into the local cache`() = runBlocking {
    val remote = RemoteSide()
    val writer = LocalRemoteCache(InMemoryPersistentManagedCache<String, String>(this), remote, Strings, Strings, this)
    writer.put("k", "v")
    val local = InMemoryPersistentManagedCache<String, String>(this)
    // A second LocalRemoteCache over the same remote but a fresh local cache copies remote entries
    // when it is created. The 100 ms delay lets that copy run on the test's scope before the
    // check.
    LocalRemoteCache(local, remote, Strings, Strings, this)
    delay(100)
    assertEquals("v", local.get("k"))
    coroutineContext.cancelChildren()
  }

  @Test
  fun `the remote cache stops at its empty string table`() {
    // Class.forName initializes RemoteCache, and the test expects its static initialization to
    // fail, which the JVM reports as ExceptionInInitializerError.
    assertThrows<ExceptionInInitializerError> { Class.forName(RemoteCache::class.java.name) }
  }
}
