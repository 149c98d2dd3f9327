/*
 * Tests following requests and the local-change cookie. A request that is not forced must show one
 * users.following notification that names the user and has an action, and it follows only when
 * that action runs. A forced request follows at once and shows nothing. The cookie test checks
 * nesting, and checks that a failing block still restores the depth.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.notification.Notification
import com.intellij.notification.NotificationsManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FollowingRequestsTest {
  private val project = Project("following")
  private val user = RdUserModel(RdUserId("guest-1"), "Ann", 0)

  /**
   * The filter keeps only notifications in the group that name the user and have actions, so the
   * project's other notifications are not counted.
   */
  private fun shownFollowRequests() =
    NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification::class.java, project)
      .filter { it.groupId == UserNotifications.GROUP_ID && it.content.contains(user.name) && it.actions.isNotEmpty() }

  @Test
  fun `a following request asks first, and follows once accepted`() {
    var followed = 0
    UserNotifications.askForFollowOtherUser(project, user, false) { followed++ }
    assertEquals(0, followed)

    val request = shownFollowRequests().single()
    // Runs the accept action as a click would, passing it the notification it belongs to.
    request.actions.single().actionPerformed(request)
    assertEquals(1, followed)
    assertTrue(request.isExpired)
  }

  @Test
  fun `a forced following request follows without asking`() {
    var followed = 0
    UserNotifications.askForFollowOtherUser(project, user, true) { followed++ }
    assertEquals(1, followed)
    assertTrue(shownFollowRequests().isEmpty())
  }

  @Test
  fun `a change is local only inside the cookie's block, even when the block fails`() {
    assertFalse(UserRequestFollowingCookie.isLocalChange)
    // After the inner using returns, the outer one is still active, so the depth is 1 and
    // isLocalChange is true.
    assertTrue(UserRequestFollowingCookie.using { UserRequestFollowingCookie.using {}; UserRequestFollowingCookie.isLocalChange })
    assertThrows<IllegalStateException> { UserRequestFollowingCookie.using { error("failed") } }
    // The finally block in using undoes the increment even though the block threw.
    assertFalse(UserRequestFollowingCookie.isLocalChange)
  }
}
