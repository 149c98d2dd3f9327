package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** What each client of the project's shared session may do. */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  /**
   * One model per client id, made on the first request and kept. Two sessions of the same client
   * share it.
   */
  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel = models.computeIfAbsent(session.clientId) { ClientPermissionModel() }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service<CwmSharedPermissionManager>()
  }
}

/** The permissions of one client, by name: whether each is granted. */
class ClientPermissionModel {
  /**
   * A concurrent map: it takes no null keys or values.
   */
  val granted: MutableMap<String, Boolean> = ConcurrentHashMap()
}

/** The permissions as the usage statistics take them. */
fun ClientPermissionModel.toStatisticsData(): Map<String, Boolean> = granted.toSortedMap()
