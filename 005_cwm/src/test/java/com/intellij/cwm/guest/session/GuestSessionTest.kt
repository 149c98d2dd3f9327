/*
 * Tests client sessions registered with ClientSessionsManager. Getting a guest's session service
 * fails in its initializer, and GuestCountService counts only the guest sessions of its own
 * project.
 */
package com.intellij.cwm.guest.session

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class GuestSessionTest {
  private val project = Project("p")

  private fun session(id: String, type: ClientType) =
    ClientProjectSession(project, ClientAppSession(ClientId(id), type).also(ClientSessionsManager::register))

  @Test
  fun `a guest's session service is created from its registration and stops at its own string table`() {
    // The failure surfaces as ExceptionInInitializerError, and the test pins its cause as
    // StringIndexOutOfBoundsException.
    val e = assertThrows<ExceptionInInitializerError> { session("guest-1", ClientType.GUEST).getService(CwmGuestSessionService::class.java) }
    assertTrue(e.cause is StringIndexOutOfBoundsException)
  }

  @Test
  fun `only guests count as the project's guests`() {
    session("guest-2", ClientType.GUEST)
    // A controller belongs to the project but is not a guest.
    session("controller", ClientType.CONTROLLER)
    // A guest, but of another project.
    ClientProjectSession(Project("other"), ClientAppSession(ClientId("guest-3"), ClientType.GUEST).also(ClientSessionsManager::register))
    // Only guest-2 counts.
    assertEquals(1, project.service<GuestCountService>().getGuestCount())
  }
}
