// Stand-in for the host platform's save-and-refresh scheduler: counts the refreshes it was asked for; a save
// task says what to save.
package com.intellij.ide

import com.intellij.openapi.project.Project
import java.util.concurrent.atomic.AtomicInteger

class SaveAndSyncHandler {
  class SaveTask(val project: Project? = null, val forceSavingAllSettings: Boolean = false)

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
