// Stand-in for the host platform's caches kept on the other side of a remote session: here, in memory.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  private val caches = ConcurrentHashMap<CacheId, ConcurrentHashMap<ByteBuffer, ByteArray>>()

  private fun cache(cacheId: CacheId) = caches.getOrPut(cacheId) { ConcurrentHashMap() }

  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> =
    cache(cacheId).entries.map { it.key.array() to it.value }.asFlow()

  /** Puts [value] under [key]; a null value removes the key. */
  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    if (value == null) cache(cacheId).remove(ByteBuffer.wrap(key)) else cache(cacheId)[ByteBuffer.wrap(key)] = value
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = cache(cacheId)[ByteBuffer.wrap(key)]

  companion object {
    private val instance = RemoteManagedCacheApi()

    fun getInstance(): RemoteManagedCacheApi = instance
  }
}
