package com.intellij.cwm.plugin

import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.following.quickDoc.BackendQuickDocHost
import com.intellij.cwm.plugin.following.quickDoc.BindWithModelJob
import com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker
import com.intellij.idea.PluginRegistry
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File
import java.net.URLClassLoader

class PluginTest {
  @Test
  fun `every class in the part's plugin xml exists and has the registered type`() {
    val own = PluginRegistry.load(URLClassLoader(arrayOf(File("src/main/resources").toURI().toURL()), null)).filter { it["serviceImplementation"] != null }
    for (registration in own) {
      // Loaded without initialising: each of them stops at an empty string table.
      val implementation = Class.forName(registration["serviceImplementation"], false, javaClass.classLoader)
      val type = Class.forName(registration["serviceInterface"] ?: registration["serviceImplementation"], false, javaClass.classLoader)
      assertTrue(type.isAssignableFrom(implementation), "$implementation is not a $type")
    }
    assertEquals(3, own.size)
  }

  @Test
  fun `the project's follow-me manager and tool-window tracker are created from their registrations and stop at their string tables`() {
    val project = Project("p")
    assertStopsAtTable { project.getService(FollowMeManager::class.java) }
    assertStopsAtTable { project.getService(BackendToolwindowUnsupportedNotificationTracker::class.java) }
  }

  @Test
  fun `binding the quick documentation host asks for the follow-me manager`() {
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
    assertEquals(hashed, CodeWithMeColors.calculateColorBucketForUser("ann", listOf(hashed + 1)))
    val next = CodeWithMeColors.calculateColorBucketForUser("ann", listOf(hashed))
    assertEquals((hashed + 1) % 8, next)
    assertEquals(hashed, CodeWithMeColors.calculateColorBucketForUser("ann", (0 until 8).toList()))
  }
}
