package com.jetbrains.thinclient.util.managedCache

/** A map that keeps at most [maxSize] entries: adding one more drops the least recently used. */
internal class LRUCache<K, V>(private val maxSize: Int = DEFAULT_MAX_SIZE) : LinkedHashMap<K, V>(16, 0.75f, true) {
  /**
   * Access order, the true above, makes get count as use. This check runs after each put, so at
   * most one entry is dropped per put.
   */
  override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize

  companion object {
    const val DEFAULT_MAX_SIZE: Int = 1000
  }
}
