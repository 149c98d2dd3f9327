package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.util.lifetime

/** The host's follow-me manager of a project: its users live as long as the project, the host's own user first. */
class BackendFollowMeManager(project: Project) : FollowMeManager(project.lifetime) {
  init {
    // The host's user is registered while the manager is built and is tied to the project's
    // lifetime.
    initializeHostUser(project.lifetime)
  }

  // The host's users and followers change on the threads that run the session here.
  override fun assertIsDispatchThread() = Unit

  /**
   * On the host a retarget is only logged, naming who follows whom through which client.
   */
  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    logger<BackendFollowMeManager>().info("$who follows ${whomUser.name} through $transitiveFollowId")
  }
}
