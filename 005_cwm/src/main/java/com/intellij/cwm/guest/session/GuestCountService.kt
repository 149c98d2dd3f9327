package com.intellij.cwm.guest.session

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** How many guests are in the project's shared session now. */
class GuestCountService(private val project: Project) {
  /**
   * Counts only GUEST sessions of this project. Controllers and other projects' guests are left
   * out.
   */
  fun getGuestCount(): Int = ClientSessionsManager.getProjectSessions(project, ClientKind.GUEST).size
}
