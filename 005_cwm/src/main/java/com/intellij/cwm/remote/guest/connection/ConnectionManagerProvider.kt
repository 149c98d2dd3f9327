package com.intellij.cwm.remote.guest.connection

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connections.ConnectionManager

/** The manager of the project's client connections, once the session that accepts them has set it. */
class ConnectionManagerProvider {
  @Volatile
  private var connectionManager: ConnectionManager? = null

  /**
   * Accepts null; getConnectionManager fails again after that.
   */
  fun setConnectionManager(manager: ConnectionManager?) {
    connectionManager = manager
  }

  /**
   * Throws IllegalStateException until a manager is set, and again after it is set back to null.
   */
  fun getConnectionManager(): ConnectionManager = checkNotNull(connectionManager) { "no connection manager: the project accepts no connections" }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ConnectionManagerProvider = project.service<ConnectionManagerProvider>()
  }
}
