/*
 * Checks that UserManager keeps a user only while that user's lifetime lives, makes the user with
 * the local client id the current one, and tells the host apart. The nested Users class lets the
 * manager be built: it answers every navigation and following call with nothing and makes the
 * protected registerUser reachable through register.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class UserManagerTest {
  /**
   * Only register adds behaviour here; the other overrides exist so the class is concrete.
   */
  private class Users(project: Project) : UserManager(project) {
    override val cwmActionsAllowed = true
    fun register(lifetime: Lifetime, user: RdUserModel) = registerUser(lifetime, user)
    override fun jumpTo(user: RdUserModel) {}
    override fun startFollowing(user: RdUserModel) {}
    override fun stopFollowing() {}
    override fun requestFollowing(user: RdUserModel, force: Boolean) {}
    override fun requestStopFollowing(user: RdUserModel) {}
    /**
     * The test reads no per-user connection state, so there are no properties to give.
     */
    override fun getUserProperties(user: RdUserModel): RdUserProperties? = null
    override fun createUserActions(user: RdUserModel): List<AnAction> = super.createUserActions(user)
  }

  @Test
  fun `a registered user stays while its lifetime lives, the local one is me and the host is told apart`() {
    val users = Users(Project("users"))
    // Its id is the local client id's value, which is what makes this user me and the host.
    val local = RdUserModel(RdUserId(ClientId.localId.value), "Host", 0)
    val guest = RdUserModel(RdUserId("guest-1"), "Ann", 1)
    // Each user gets its own lifetime so that ending one leaves the other registered.
    val localLifetime = Lifetime.Eternal.createNested()
    val guestLifetime = Lifetime.Eternal.createNested()

    users.register(localLifetime, local)
    users.register(guestLifetime, guest)
    assertEquals(setOf(local.userId, guest.userId), users.connectableUsers.keys)
    assertEquals(local, users.me.value)
    assertTrue(local.isHost)
    assertFalse(guest.isHost)

    // Ending only the guest's lifetime must drop only the guest from connectableUsers.
    guestLifetime.terminate()
    assertEquals(setOf(local.userId), users.connectableUsers.keys)
    localLifetime.terminate()
    // Once the local user's lifetime ends, no current user is left.
    assertNull(users.me.value)
  }
}
