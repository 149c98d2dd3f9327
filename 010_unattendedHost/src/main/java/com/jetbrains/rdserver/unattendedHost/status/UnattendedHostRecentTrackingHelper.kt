/*
 * Writes the process id and the current time in milliseconds to the system folder's
 * unattendedHost/status file. It writes once at once and then again five minutes after each write
 * ends, on one daemon thread. Starting twice does nothing, and nothing here stops the renewal.
 */
package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import java.nio.file.Files
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Keeps the host's common status file fresh (its process and the time of the last renewal) while the host runs. */
object UnattendedHostRecentTrackingHelper {
  /**
   * With a fixed delay, the five minutes run from the end of one write to the start of the next.
   */
  private const val RENEW_MINUTES = 5L
  private val logger = Logger.getInstance(UnattendedHostRecentTrackingHelper::class.java)
  private var renewal: ScheduledExecutorService? = null

  /**
   * Together with the null check, this means concurrent or repeated calls create only one
   * executor.
   */
  @Synchronized
  fun startCommonStatusRenewal() {
    if (renewal != null) return
    // A daemon thread, so the renewal never keeps the JVM alive at exit.
    renewal = Executors.newSingleThreadScheduledExecutor { Thread(it, "unattended host status").apply { isDaemon = true } }
      .apply { scheduleWithFixedDelay(::renewCommonStatus, 0, RENEW_MINUTES, TimeUnit.MINUTES) }
  }

  private fun renewCommonStatus() {
    try {
      val file = PathManager.getSystemDir().resolve("unattendedHost").resolve("status")
      Files.createDirectories(file.parent)
      // The file is replaced each time. For example, process 4242 writes "4242 " followed by the
      // millisecond time and a line break.
      Files.writeString(file, "${ProcessHandle.current().pid()} ${System.currentTimeMillis()}\n")
    }
    catch (e: Exception) {
      // Catching here keeps the schedule alive, because an exception escaping a fixed-delay task
      // cancels all of its later runs.
      logger.warn("cannot renew the host status", e)
    }
  }
}
