// Stand-in for the host platform's save-and-refresh scheduler: counts the refreshes it was asked for.
package com.intellij.ide

import java.util.concurrent.atomic.AtomicInteger

class SaveAndSyncHandler {
  val scheduledRefreshes: AtomicInteger = AtomicInteger()

  fun scheduleRefresh() {
    scheduledRefreshes.incrementAndGet()
  }

  companion object {
    private val instance = SaveAndSyncHandler()

    @JvmStatic
    fun getInstance(): SaveAndSyncHandler = instance
  }
}
