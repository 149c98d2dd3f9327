/*
 * Keeps cache entries in an in-memory LRU map guarded by a coroutine mutex, so every read, write
 * and removal runs one at a time. Low-memory notifications push a request into a shared flow, and
 * a coroutine in the given scope debounces these and clears the map under the same lock. When the
 * scope's job completes, the low-memory listener is stopped.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InMemoryPersistentManagedCache<K : Any, V : Any>(scope: CoroutineScope) : ManagedCache<K, V> {

    private val map = LRUCache<K, V>()
    private val lock = Mutex()

    /**
     * One replay slot with DROP_OLDEST keeps only the latest request, so tryEmit from the listener
     * never fails and a burst of notifications collapses into one.
     */
    private val clearRequests = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        val listenerDisposable = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }

        @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
        scope.launch {
            clearRequests
                .debounce { 100 }  // 0.1 seconds
                .collectLatest {
                    lock.withLock {
                        map.clear()
                    }
                }
        }

        scope.coroutineContext.job.invokeOnCompletion {
            listenerDisposable.stop()
        }
    }

    override suspend fun put(key: K, value: V) {
        lock.withLock {
            map[key] = value
        }
    }

    override suspend fun get(key: K): V? {
        return lock.withLock {
            map[key]
        }
    }

    override suspend fun remove(key: K) {
        lock.withLock {
            map.remove(key)
        }
    }

    /**
     * Entries are copied into a list while locked, so the returned flow is a snapshot that later
     * puts and removals do not change.
     */
    override suspend fun entries(): Flow<Pair<K, V>> {
        return lock.withLock {
            map.entries.map { it.key to it.value }
        }.asFlow()
    }
}
