// Stand-in for the host platform's shared thread pools.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1) { r -> Thread(r, "app-scheduler").apply { isDaemon = true } }
  private val pool: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "app-pool").apply { isDaemon = true } }

  @JvmStatic
  fun getAppExecutorService(): ExecutorService = pool

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduler
}
