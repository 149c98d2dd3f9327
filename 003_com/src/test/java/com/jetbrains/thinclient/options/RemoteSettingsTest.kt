/*
 * Checks two parts of the remote settings client: whether the page lookup sees pages the host puts
 * into its session map, and whether the component cache evicts the least recently put entry beyond
 * its capacity and runs that entry's callback.
 */
package com.jetbrains.thinclient.options

import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.getRemoteSettingsModel
import com.jetbrains.thinclient.FrontendConnection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class RemoteSettingsTest {
  @Test
  fun `the host's pages are shown once it opens a settings session, and stop at the page's empty string table`() {
    FrontendConnection().use { connection ->
      val helper = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(connection.session)
      // Before any session is registered, a null parent yields no configurables.
      assertEquals(0, helper.getConfigurables(null).size)
      val info = ConfigurableInfo("editor", "Editor", null, null, emptyList(), false, 0, null, "EditorConfigurable")
      connection.protocol.getRemoteSettingsModel().remoteSettingsSessions[RemoteSettingsSessionKey(null)] = RemoteSettingsSession(listOf(info), emptyList())
      // Once the session holds the "editor" page, looking it up by id reaches a class initializer,
      // which the test expects to throw ExceptionInInitializerError.
      assertThrows(ExceptionInInitializerError::class.java) { helper.getConfigurableFromId(null, "editor") }
    }
  }

  @Test
  fun `a drawn page component beyond the cache's capacity is given up, the oldest first`() {
    val cache = DirectTransferComponentsCache(2)
    val givenUp = ArrayList<String>()
    val (a, b, c) = listOf(JLabel("a"), JLabel("b"), JLabel("c"))
    cache.putAsFirst(a) { givenUp += "a" }
    cache.putAsFirst(b) { givenUp += "b" }
    // Putting a again makes it the newest entry, so b becomes the oldest.
    cache.putAsFirst(a) { givenUp += "a" }
    cache.putAsFirst(c) { givenUp += "c" }
    // With capacity 2, adding c evicts b alone, so only b's callback runs.
    assertEquals(listOf("b"), givenUp)
    cache.remove(a)
    assertFalse(a in cache)
    assertTrue(c in cache)
  }
}
