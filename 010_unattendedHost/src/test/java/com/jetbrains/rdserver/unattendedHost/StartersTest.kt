/*
 * Looks up three starters by their registered ids and checks where each one fails: on creation for
 * the plain unattended host starter, in premain for the universal one, and when the show-dialog
 * one handles an external command line. Each failure must come from the named class's own
 * initializer.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.findStarter
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The starters are reached through their registrations and stop at their own empty string tables. */
class StartersTest {
  @Test
  fun `the unattended host starter stops at its own table when created`() {
    assertStopsAtStringTable(assertThrows<Throwable> { "unattendedHost".findStarter() }, UnattendedHostStarter::class.java)
  }

  @Test
  fun `the universal starter stops at the starter util's table in premain`() {
    // The !! fails the test here, before premain is reached, if no starter is registered under
    // this id.
    val starter = "unattendedHostUniversal".findStarter()!!
    assertStopsAtStringTable(assertThrows<Throwable> { starter.premain(listOf("unattendedHostUniversal")) }, UnattendedStarterUtil::class.java)
  }

  @Test
  fun `the show dialog starter stops at the dialog table on the external command line`() {
    val starter = "showDialog".findStarter()!!
    val error = assertThrows<Throwable> { runBlocking { starter.processExternalCommandLine(listOf("showDialog", "settings"), null) } }
    assertStopsAtStringTable(error, ShowDialogStarterProcessExternalCommandLine2::class.java)
  }
}
