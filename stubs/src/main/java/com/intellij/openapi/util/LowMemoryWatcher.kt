// Stand-in for the host platform's low-memory notifications: listeners run when [onLowMemory] is called.
package com.intellij.openapi.util

import java.util.concurrent.CopyOnWriteArrayList

class LowMemoryWatcher private constructor(private val runnable: Runnable) {
  fun stop() {
    watchers -= this
  }

  companion object {
    private val watchers = CopyOnWriteArrayList<LowMemoryWatcher>()

    @JvmStatic
    fun register(runnable: Runnable): LowMemoryWatcher = LowMemoryWatcher(runnable).also { watchers += it }

    /** Tells every registered listener that memory is low. */
    @JvmStatic
    fun onLowMemory() = watchers.forEach { it.runnable.run() }
  }
}
