/*
 * Tests the host plug-in's start-up and its colour buckets. Opening a project is watched through a
 * java.util.logging handler on ComponentManager's logger, to catch the logged failure of the
 * preloaded tool-window tracker. Three things are each expected to end in a class-initialiser
 * failure caused by StringIndexOutOfBoundsException: that logged failure, getting the follow-me
 * manager, and binding the quick documentation host. The colour test traces the hashed, next-free
 * and all-held cases.
 */
package com.intellij.cwm.plugin

import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.following.quickDoc.BackendQuickDocHost
import com.intellij.cwm.plugin.following.quickDoc.BindWithModelJob
import com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.file.Files
import java.util.logging.Handler
import java.util.logging.LogRecord

class PluginTest {
  @Test
  fun `opening a project creates its preloaded tool-window tracker, which stops at its string table, as does the follow-me manager`() {
    val failed = ArrayList<LogRecord>()
    val handler = object : Handler() {
      override fun publish(record: LogRecord) { failed += record }
      override fun flush() {}
      override fun close() {}
    }
    // The handler is attached only while the project opens and is removed in finally, so records
    // from later tests are not captured.
    val log = java.util.logging.Logger.getLogger(ComponentManager::class.java.name).apply { addHandler(handler) }
    val project = try {
      ProjectManager.getInstance().loadAndOpenProject(Files.createTempDirectory("preload").toString())!!
    }
    finally {
      log.removeHandler(handler)
    }
    // single requires exactly one logged record that names the tracker class.
    val tracker = failed.single { it.message.contains(BackendToolwindowUnsupportedNotificationTracker::class.java.name) }
    // Rethrowing the logged throwable lets the same assertion check it.
    assertStopsAtTable { throw tracker.thrown }
    assertStopsAtTable { project.getService(FollowMeManager::class.java) }
  }

  @Test
  fun `binding the quick documentation host asks for the follow-me manager`() {
    // The host's init already launches a bind in this scope; running BindWithModelJob directly
    // makes its failure surface in this test.
    val host = BackendQuickDocHost(Project("p"), CoroutineScope(Job()))
    assertStopsAtTable { runBlocking { BindWithModelJob(host).run(this) } }
  }

  // The first use fails in the class's initialiser, at the empty table; a later one finds the class unusable.
  private fun assertStopsAtTable(action: () -> Unit) {
    val e = assertThrows<LinkageError>(action)
    assertTrue(e.cause is StringIndexOutOfBoundsException || e.message.orEmpty().startsWith("Could not initialize class"), e.toString())
  }

  @Test
  fun `a user gets the bucket the name hashes to, else the next free one, and the hashed one when all are held`() {
    val hashed = CodeWithMeColors.calculateColorBucketForUser("ann", emptyList())
    // A held bucket other than the hashed one does not move the user.
    assertEquals(hashed, CodeWithMeColors.calculateColorBucketForUser("ann", listOf(hashed + 1)))
    val next = CodeWithMeColors.calculateColorBucketForUser("ann", listOf(hashed))
    // Holding the hashed bucket moves the user to the next bucket, wrapping from 7 to 0.
    assertEquals((hashed + 1) % 8, next)
    // With all eight buckets held, the hashed bucket is reused.
    assertEquals(hashed, CodeWithMeColors.calculateColorBucketForUser("ann", (0 until 8).toList()))
  }
}
