// Stand-in for the rd framework's background scheduler: one named thread, stopped when the lifetime ends.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler {
  var worker: Thread? = null
  val executor = Executors.newSingleThreadExecutor { r -> Thread(r, name).also { it.isDaemon = true; worker = it } }
  lifetime.onTermination { executor.shutdownNow() }
  return object : IScheduler {
    override fun queue(action: () -> Unit) {
      if (!executor.isShutdown) executor.execute(action)
    }

    override val isActive: Boolean get() = Thread.currentThread() === worker
  }
}
