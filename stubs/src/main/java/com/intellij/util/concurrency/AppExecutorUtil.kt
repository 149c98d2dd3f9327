// Stand-in for the host platform's shared thread pools.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val service: ExecutorService = Executors.newCachedThreadPool { Thread(it, "ApplicationPool").apply { isDaemon = true } }
  private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1) { Thread(it, "ApplicationScheduler").apply { isDaemon = true } }

  @JvmStatic
  fun getAppExecutorService(): ExecutorService = service

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduler
}
